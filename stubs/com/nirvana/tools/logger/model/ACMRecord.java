// Stand-in for the Aliyun SDKs' logger (com.nirvana.tools.logger.model): one monitoring record, its content a JSON object as text.
package com.nirvana.tools.logger.model;

public interface ACMRecord {

    String getContent();
}
