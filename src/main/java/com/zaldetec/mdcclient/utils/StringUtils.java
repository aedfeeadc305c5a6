/*
 * Validation, masking, hashing, clipboard and URL helpers for user input and display strings,
 * reached through a shared instance from getContent(). The validators share one result code: 0 for
 * empty input, 1 for valid, 2 for invalid, so callers can tell "nothing typed" apart from "typed
 * wrongly". The class keeps no state between calls, so each method depends only on its arguments.
 * The masking methods build their star runs with the private getHideString helper.
 */
package com.zaldetec.mdcclient.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.Log;
import android.widget.EditText;

import java.net.URLDecoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字符串处理
 */
public  class StringUtils {

    /**
     * Lazily created shared instance; because the class has no fields, every instance behaves the
     * same.
     */
    private static StringUtils stringUtils;
    public static StringUtils getContent() {
        if (stringUtils == null) {
            stringUtils=new StringUtils();
        }
        return stringUtils;
    }

    /**
     * 判断字符串是否是空
     *
     * @param str
     * @return
     */
    public boolean isNull(String str) {
        // Whitespace is not treated as empty: "  " returns false.
        if (str == null || str.equals("") || str.length() == 0) {
            return true;
        }
        return false;
    }
    /**
     * 判断输入的字符是否符合字符范围6<=字符<=20,并判断字符是否为空
     *
     * @param who
     * @return
     */
    public int stringLengthListener(EditText who) {
        // Uses the three-argument overload, so the valid range is 6 to 20 characters inclusive.
        return stringLengthListener(who, 20, 6);
    }
    /**
     * 判断输入的字符是否符合字符范围min<=字符<=20,并判断字符是否为空
     *
     * @param who
     * @param min
     * @return
     */
    public int stringLengthListener(EditText who, int min) {
        return stringLengthListener(who, 20, min);
    }
    /**
     * 判断输入的字符是否符合字符范围min<=字符<=max,并判断字符是否为空
     *
     * @param who
     * @param max
     * @param min
     * @return
     */
    public int stringLengthListener(EditText who, int max, int min) {
        int length = who.getText().length();//获取输入字符串长度
        if (length == 0) {
            return 0;
        }
        // Bounds are inclusive, and the three-argument form takes max before min; with the
        // defaults, 5 characters gives 2 and 6 gives 1.
        if (min <= length && length <= max) {
            return 1;
        }
        return 2;
    }

    /**
     * 判断输入的字符等于指定的长度
     *
     * @param who
     * @param max
     * @return
     */
    public int isStringLength(EditText who, int max) {
        int length = who.getText().length();//获取输入字符串长度
        if (length == 0) {
            return 0;
        }
        // Exact match only: with max 11, ten or twelve characters both give 2.
        if (max == length) {
            return 1;
        }
        return 2;
    }


    /**
     * 输入字符串合法验证
     * <p>
     * 邮箱验证
     *
     * @param txt_email
     * @return
     */
    public int getEmailVar(String txt_email) {
        Log.e("+++++", "==email");
        if (getContent().isNull(txt_email)) {
            return 0;
        } else {
            // Any CJK ideograph anywhere in the text makes the address invalid, before the '@' and
            // '.' check runs.
            Pattern p = Pattern.compile("[\\u4e00-\\u9fa5]");
            Matcher m = p.matcher(txt_email);
            if (m.find()) {
                return 2;
            } else {
                String s_at = "@";
                String s_point = ".";
                // Only checks that both characters appear somewhere, in any order, so "a.b@c" also
                // returns 1.
                if (txt_email.contains(s_at) && txt_email.contains(s_point)) {
                    return 1;
                } else {
                    return 2;
                }
            }
        }
    }

    /**
     * 手机号码验证
     * return 0:空；1:合法；2：不合法
     *
     * @param phone
     * @return
     */
    public int getPhoneVar(String phone) {
        if (getContent().isNull(phone)) {
            return 0;
        } else {
            Log.e("+++", "++" + phone.length());
            String first_letter = String.valueOf(phone.charAt(0));
            // Both length 11 and a leading '1' are needed; "13812345678" gives 1, and
            // "23812345678" falls through to 2.
            if (phone.length() == 11 && first_letter.equals("1")) {
                return 1;
            }
        }
        return 2;
    }

    /**
     * 身份证验证
     * return 0:空；1:字符合法；2：不合法
     *
     * @param id_no
     * @return
     */
    public int getIDVar(String id_no) {
        if (getContent().isNull(id_no)) {
            return 0;
        } else {
            String regularExpression;
            boolean matches;

            switch (id_no.length()) {
                case 18:
                    // Only 18-character input reaches this pattern; it needs six digits, then 19
                    // or 20, and then later fixed ranges: 0 or 1 at the 11th character, 0 to 3 at
                    // the 13th, and a digit, x or X last.
                    regularExpression = "\\d{6}(19|20)\\d{2}[01]\\d[0123]\\d{4}[\\dxX]";
                    Pattern idNumberPattern = Pattern.compile(regularExpression);
                    matches = idNumberPattern.matcher(id_no).matches();
                    if (matches) {
                        return 1;
                    } else {
                        return 2;
                    }
                default:
                    return 2;
            }
        }
    }

    /**
     * 银行卡号验证(Luhn校验)
     * return 0:空；1:字符合法；2：不合法
     *
     * @param card
     * @return
     */
    public int getBankCardVar(String card) {
        Log.e("+++bank_card", "check");
        if (isNull(card)) {
            return 0;
        } else if (!card.matches("^\\d{16,19}$")) {
            return 2;
        } else {
            int sumEven = 0;
            int sum = 0;
            int n = 0;

            // Reversing the number lets index 0 be the check digit, so even indexes are added as
            // they are and odd indexes are doubled.
            String reverseStr = new StringBuffer(card).reverse().toString();
            char[] reverseCh = reverseStr.toCharArray();
            for (int i = 0; i < reverseStr.length(); i++) {
                n = Integer.parseInt(String.valueOf(reverseCh[i]));
                if (i % 2 == 0) {// 偶数位
                    sumEven += n;
                } else {// 奇数位
                    // A doubled digit above 9 has 9 taken off, which equals the sum of its two
                    // digits: 7 doubles to 14, which becomes 5.
                    sum += (n * 2) > 9 ? ((n * 2) - 9) : (n * 2);
                }
            }
            // The card passes only when the combined sum is a multiple of 10.
            if ((sum + sumEven) % 10 == 0) {
                return 1;
            } else {
                return 2;
            }
        }
    }


    /**
     * Returns the 32-character lowercase hex MD5 digest of the string's bytes in the platform
     * default charset.
     */
    public String getMD5String(String MD5_Str) {// length = 32
        char HexCode[] = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};
        byte bytes[] = MD5_Str.getBytes();
        // An empty string yields no bytes, so null is returned instead of the digest of empty
        // input; null is also returned if MD5 is unavailable.
        if (bytes != null && bytes.length > 0) {
            try {
                MessageDigest digester = MessageDigest.getInstance("MD5");
                digester.update(bytes);
                byte md5Bytes[] = digester.digest();
                if (md5Bytes != null) {
                    int len = md5Bytes.length;
                    if (len > 0) {
                        char md5Char[] = new char[len << 1];
                        int k = 0;
                        for (int i = 0; i < len; i++) {
                            byte byte0 = md5Bytes[i];
                            // Each byte gives two hex digits, high nibble first: 0xAB becomes 'A'
                            // then 'B'; the mask keeps sign extension out of the index.
                            md5Char[k++] = HexCode[byte0 >>> 4 & 0xf];
                            md5Char[k++] = HexCode[byte0 & 0xf];
                        }
                        return new String(md5Char).toLowerCase();
                    }
                }
            } catch (NoSuchAlgorithmException e) {
                e.printStackTrace();
            }
        }
        return null;
    }


    /**
     * 从前面截取隐藏字符
     */
    public String getHideStartString(String starString, int i_count) {
        String back_str;
        // Replaces the first i_count characters with stars: "abcdef" with 2 gives "**cdef".
        String substring = starString.substring(i_count, starString.length());
        substring = getHideString(i_count) + substring;
        back_str = substring;
        return back_str;
    }

    /**
     * 从中间截取隐藏字符
     */
    public String getHideModileString(String endString, int average, int i_count) {
        String back_str;

        // Keeps average-1 characters and resumes at average-1+i_count. "13812345678" with 4, 4
        // gives "138****5678".
        String substring = endString.substring(0, average - 1);
        substring = substring + getHideString(i_count);
        substring = substring + endString.substring(average - 1 + i_count, endString.length());

        back_str = substring;
        return back_str;
    }

    /**
     * 从末尾截取隐藏字符
     */
    public String getHideEndString(String endString, int i_count) {
        String back_str;
        // Replaces the last i_count characters with stars: "abcdef" with 2 gives "abcd**".
        String substring = endString.substring(0, endString.length() - i_count);
        substring = substring + getHideString(i_count);
        back_str = substring;
        return back_str;
    }


    //生成*
    private String getHideString(int i_count) {
        String temp_String = "";
        // Returns one '*' per count, and an empty string when i_count is zero or negative.
        for (int j = 0; j < i_count; j++) {
            temp_String = temp_String + "*";  //拼接"*"
        }
        return temp_String;
    }

    /**
     * 复制文本
     *
     * @param context
     * @param text
     * @return
     */
    public boolean copText(Context context, String text) {
        boolean write;
        // Any exception while getting the clipboard service or setting the clip is caught and
        // reported as false.
        try {
            // 得到剪贴板管理器
            ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clipData = ClipData.newPlainText("text", text);
            cmb.setPrimaryClip(clipData);
            write = true;
        } catch (Exception e) {
            write = false;
        }

        return write;
    }


    /**
     * 分隔字符串并取出片段
     *
     * @param o_string
     * @param c_string
     * @param index
     * @return
     */
    public String[] getSubOfLString(String o_string, String c_string, int index) {
        // c_string is a regular expression, so characters such as '.' or '|' need escaping; index
        // is the split limit, and 2 splits only at the first match.
        String[] subStrings = o_string.split(c_string, index);
        return subStrings;
    }

    public String[] getSubOfLString(String o_string, String c_string) {
        String[] subStrings = getSubListString(o_string, c_string);
        return subStrings;
    }


    public String[] getSubListString(String o_string, String c_string) {
        // With no limit, trailing empty pieces are dropped: "a,b,," split on "," gives two
        // elements.
        String[] subStrings = o_string.split(c_string);
        return subStrings;
    }


    /**
     * 获得URL字符串值
     *
     * @return
     */
    public String getUrlValueStr(String o_sting) {
        String back_string = null;
        try {
            // Reads each char as an ISO-8859-1 byte, rebuilds the text as UTF-8, then
            // percent-decodes it, where '+' becomes a space; on any exception it logs and returns
            // null.
            back_string = URLDecoder.decode(new String(o_sting.getBytes("iso-8859-1"), "utf-8"), "UTF-8");
        } catch (Exception e) {
            Log.e("url_value_error", ":" + e.toString());
        }
        return back_string;
    }

    /**
     * 合法URL
     *
     * @return
     */
    public String getHtmlUrl(String url_string, String http_string) {
        String turl;
        if (url_string.length() > 4) {
            String http = url_string.substring(0, 4);
            if (http != null && http.equals("http")) {
                turl = url_string;
            } else {
                turl = http_string + ":" + url_string;
            }
        } else {
            turl = url_string;
        }
        return turl;
    }

    /**
     * 得到文件类型
     *
     * @return
     */
    public String getFileType(String fileName) {
//返回值为例如jpg,mp4这样的后缀名
        String end = "";
        // Takes the text after the last dot, so "a.tar.gz" gives "gz"; with no dot, lastIndexOf is
        // -1 and the whole name is returned.
        end = fileName.substring(fileName.lastIndexOf(".") + 1);
        return end;
    }


}
