/*
 * Robolectric tests of voice recording and of the avatar pick-then-crop flow. setUp launches
 * AppActivity and creates a head folder under the app's files dir, which is where the avatar is
 * saved. The crop tests answer each started-for-result intent by hand: they take it from the
 * activity's shadow and reply with receiveResult, in the order pick, then crop. They read the
 * outcome from the "Lua" log tag and from the saved file. The recording test follows one slot from
 * start to a second, empty stop.
 */
package org.cocos2dx.lua;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;

import org.cocos2dx.utils.AudioRecorder;
import org.cocos2dx.utils.ImageCrop;
import org.cocos2dx.utils.SystemUtils;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@RunWith(RobolectricTestRunner.class)
public class RecordCropTest {

	private AppActivity activity;
	private File dir;

	@Before
	public void setUp() throws Exception {
		AppRunner.startServer();
		activity = AppRunner.launch().get();
		dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "head");
		dir.mkdirs();
	}

	@Test
	public void recordsVoiceToTheSlotFile() throws Exception {
		assertTrue(AudioRecorder.checkCanRecord());
		assertTrue(AudioRecorder.startRecord(3));
		// A second start while a recording runs answers false.
		assertFalse(AudioRecorder.startRecord(3));
		assertEquals(0, AudioRecorder.getRecordDB());

		String path = AudioRecorder.stopRecord();
		// Slot 3 gives record/self_3.mp4; the path is passed as the assertion message so a failure
		// shows it.
		assertTrue(path, path.endsWith("/record/self_3.mp4"));
		// Stopping clears both static fields, so a later stop finds nothing to stop.
		assertNull(AudioRecorder.sRecorder);
		assertFalse(AudioRecorder.sIsRecording);
		assertEquals(0, AudioRecorder.getRecordDB());

		// Robolectric's MediaPlayer knows no file's length by itself, so 2500 ms is registered for
		// the path; the expected 2 shows that getRecordDuration answers whole seconds with the
		// fraction dropped.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(2500, 0));
		assertEquals(2, AudioRecorder.getRecordDuration());
		// A stop with no recording running answers an empty string.
		assertEquals("", AudioRecorder.stopRecord());
	}

	/**
	 * Writes a blank size-by-size PNG, making the parent folders first, so the crop output path
	 * can be filled too.
	 */
	private static File image(File file, int size) throws Exception {
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		return file;
	}

	@Test
	public void avatarIsPickedCroppedAndSavedAs75x75() throws Exception {
		SystemUtils.openPhoto(21, dir.getPath() + "/", "head.jpg", 80);
		ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		// The gallery pick is started with request code PHOTOZOOM.
		assertEquals(ImageCrop.PHOTOZOOM, pick.requestCode);

		File picked = image(new File(dir, "gallery.png"), 120);
		// Replying RESULT_OK with the picked file's Uri must start the crop with request code
		// PHOTORESULT.
		shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
		ShadowActivity.IntentForResult crop = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
		assertEquals(ImageCrop.PHOTORESULT, crop.requestCode);

		Uri output = crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
		// The crop result is written at 90x90, so the 75x75 checked below shows the app scaled the
		// image rather than copying it.
		image(new File(output.getPath()), 90);
		// The log size is noted before the reply, so waitFor ends only once a new "Lua" entry
		// appears after it.
		int from = ShadowLog.getLogsForTag("Lua").size();
		shadowOf(activity).receiveResult(crop.intent, Activity.RESULT_OK, null);
		AppRunner.waitFor(() -> ShadowLog.getLogsForTag("Lua").size() > from);

		// The entry is the 21 given to openPhoto, a colon, then the saved path.
		assertEquals("21:" + dir.getPath() + "/head.jpg", ShadowLog.getLogsForTag("Lua").get(from).msg);
		Bitmap saved = BitmapFactory.decodeFile(dir.getPath() + "/head.jpg");
		assertEquals(75, saved.getWidth());
		assertEquals(75, saved.getHeight());

		// The camera capture intent must carry an EXTRA_OUTPUT path ending in /temp.jpg.
		ImageCrop.openCamera();
		ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
		assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
		assertTrue(((Uri) camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath().endsWith("/temp.jpg"));
	}

	@Test
	public void cancelledCropSavesNothing() throws Exception {
		SystemUtils.openPhoto(21, dir.getPath() + "/", "head.jpg", 80);
		ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
		shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
		AppRunner.waitFor(() -> true);

		ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
		// Either nothing more was started or it was not a crop.
		assertTrue(next == null || !"com.android.camera.action.CROP".equals(next.intent.getAction()));
		assertFalse(new File(dir, "head.jpg").exists());
		// A cancelled pick must also send nothing to Lua.
		assertTrue(AppRunner.lua().isEmpty());
	}
}
