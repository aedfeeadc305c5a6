// Stand-in for ShareSDK's WeChat message: the media object a WeChat request carries.
package cn.sharesdk.wechat.utils;

public class WXMediaMessage {

    public interface IMediaObject {
    }

    public IMediaObject mediaObject;
}
