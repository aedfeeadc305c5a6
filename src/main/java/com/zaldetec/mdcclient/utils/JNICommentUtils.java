package com.zaldetec.mdcclient.utils;

/**
 * Loading this class loads the native jnicomment library. Only getEncryption is implemented and
 * needed; the other two native methods are called nowhere.
 */
public class JNICommentUtils {
    private static JNICommentUtils jniCommentUtils;

    public static JNICommentUtils getJniCommentUtils(){
        if(jniCommentUtils == null){
            jniCommentUtils = new JNICommentUtils();
        }
        return jniCommentUtils;
    }
    static{System.loadLibrary("jnicomment");}

    /**
     * 加密或者解密
     */
    public native String getEncryption(String str,boolean isCryp);

    public native String getBaseKeysecret();

    public native String getOtherKeysecret();

}
