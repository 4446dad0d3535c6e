// Stand-in for the Aliyun SDKs' logger (com.nirvana.tools.logger.upload): uploads a batch of records; returns whether it went out.
package com.nirvana.tools.logger.upload;

import com.nirvana.tools.logger.model.ACMRecord;

import java.util.List;

public interface ACMUpload<T extends ACMRecord> {

    boolean upload(List<T> records);
}
