// Stand-in for the Weibo SDK's BaseResponse: the answer Weibo sends back after a share.
package com.sina.weibo.sdk.api.share;

public class BaseResponse {
}
