/*
 * Base for uploaders that merge a batch of logged records into one JSON array and hand its text to
 * the subclass's uploadJson. Records with empty content, or with content that does not parse as a
 * JSON object, are left out of the array. Any other failure is passed to ExceptionProcessor, and
 * upload returns false.
 */
package com.mobile.auth.upload;

import android.text.TextUtils;

import com.mobile.auth.gatewayauth.ExceptionProcessor;
import com.mobile.auth.gatewayauth.PnsUploader;
import com.mobile.auth.gatewayauth.utils.LogUtil2;
import com.nirvana.tools.logger.model.ACMRecord;
import com.nirvana.tools.logger.upload.ACMUpload;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class AbstractRecordUploader<T extends ACMRecord> implements ACMUpload<T> {
    /**
     * Set through setUploader for subclasses to send through; it stays null until then.
     */
    protected PnsUploader uploader;

    public void setUploader(PnsUploader uploader) {
        try {
            this.uploader = uploader;
        } catch (Throwable e) {
            try {
                ExceptionProcessor.processException(e);
            } catch (Throwable e2) {
                ExceptionProcessor.processException(e2);
            }
        }
    }

    protected abstract boolean uploadJson(String json);

    @Override
    public boolean upload(List<T> records) {
        try {
            JSONArray jsonArray = new JSONArray();
            // Example: three records whose content is a JSON object, an empty string and malformed
            // text give an array of one object, and an empty list gives "[]".
            for (T record : records) {
                String jsonStr = record.getContent();
                if (!TextUtils.isEmpty(jsonStr)) {
                    try {
                        jsonArray.put(new JSONObject(jsonStr));
                    } catch (Exception e) {
                        LogUtil2.logException(e);
                    }
                }
            }
            return uploadJson(jsonArray.toString());
        } catch (Throwable e2) {
            try {
                ExceptionProcessor.processException(e2);
                return false;
            } catch (Throwable e3) {
                ExceptionProcessor.processException(e3);
                return false;
            }
        }
    }
}
