/*
 * Turns a server JSON reply into a DJ_ResponseResultVO by copying the common top-level keys into
 * its fields. It then leaves any result-specific payload to the subclass's toObject, which
 * receives the whole parsed object.
 */
package com.dj.tools.utils;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class DJ_BaseJsonParse implements DJ_ResultJsonParse {

    @Override
    public DJ_ResponseResultVO parseJsonByUrl(String json) {
        // Null or "" input gives null rather than an empty result object.
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        DJ_ResponseResultVO vo = new DJ_ResponseResultVO();
        JSONObject jsonObjects;
        try {
            jsonObjects = new JSONObject(json);
            // isNull is true both for a missing key and for a JSON null, so absent keys leave the
            // defaults: code stays 0 and the strings stay null.
            if (!jsonObjects.isNull(DJ_ResponseResultVO.MESSAGE)) {
                vo.msg = jsonObjects.getString(DJ_ResponseResultVO.MESSAGE);
            }
            if (!jsonObjects.isNull(DJ_ResponseResultVO.CODE)) {
                // getInt also accepts numeric strings such as "200"; a non-numeric value throws
                // JSONException and the whole result is dropped.
                vo.code = jsonObjects.getInt(DJ_ResponseResultVO.CODE);
            }
            if (!jsonObjects.isNull(DJ_ResponseResultVO.TRANSTYPE)) {
                vo.transType = jsonObjects.getString(DJ_ResponseResultVO.TRANSTYPE);
            }
            if (!jsonObjects.isNull(DJ_ResponseResultVO.USERID)) {
                vo.userId = jsonObjects.getString(DJ_ResponseResultVO.USERID);
            }
            if (!jsonObjects.isNull(DJ_ResponseResultVO.TOKEN)) {
                vo.token = jsonObjects.getString(DJ_ResponseResultVO.TOKEN);
            }
            if (!jsonObjects.isNull(DJ_ResponseResultVO.ORDERID)) {
                vo.orderId = jsonObjects.getString(DJ_ResponseResultVO.ORDERID);
            }
            if (!jsonObjects.isNull(DJ_ResponseResultVO.EXT)) {
                vo.ext = jsonObjects.getString(DJ_ResponseResultVO.EXT);
            }
            if (!jsonObjects.isNull(DJ_ResponseResultVO.CREATETIME)) {
                vo.createTime = jsonObjects.getString(DJ_ResponseResultVO.CREATETIME);
            }
            if (!jsonObjects.isNull(DJ_ResponseResultVO.IMEI)) {
                vo.imei = jsonObjects.getString(DJ_ResponseResultVO.IMEI);
            }
            if (!jsonObjects.isNull(DJ_ResponseResultVO.MOBILEID)) {
                vo.mobileId = jsonObjects.getString(DJ_ResponseResultVO.MOBILEID);
            }

            // Runs last, so the subclass sees the full JSON object after the common fields are
            // filled.
            vo.obj = toObject(jsonObjects);
        } catch (JSONException e) {
            // A parse failure anywhere returns null instead of a partly filled result.
            e.printStackTrace();
            return null;
        }

        return vo;
    }
}
