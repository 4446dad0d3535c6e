// Stand-in for the Aliyun phone-number sign-in SDK (com.mobile.auth.gatewayauth): the uploader of the SDK's monitoring records. The project's record uploaders only hold it; this build has no upload endpoint, so it has no upload of its own.
package com.mobile.auth.gatewayauth;

public class PnsUploader {
}
