/*
 * Walks the Mine tab's security flows against the stub server: primary and senior identity checks;
 * setting, changing and resetting the trade password; binding, editing and deleting a bank card
 * and a QR payment code; and the settings screen's avatar, fingerprint, phone and login password
 * changes. Each test creates its own user and logs in. It then checks both the screen and the
 * server's User fields, comparing stored passwords with StubServer.md5. Screens gated by the trade
 * password go through verified, and image uploads go through pickImage, which answers the chooser
 * and the cropper with stubbed results.
 */
package com.zaldetec.mdcclient;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.zaldetec.mdcclient.application.MDCApp;
import com.zaldetec.mdcclient.base.BaseValue;
import com.zaldetec.mdcclient.ui.activity.BankCardContentActivity;
import com.zaldetec.mdcclient.ui.activity.IdentityVerificationActivity;
import com.zaldetec.mdcclient.ui.activity.PayPasswordFindActivity;
import com.zaldetec.mdcclient.ui.activity.PayPasswordVarActivity;
import com.zaldetec.mdcclient.ui.activity.PayPsdSettingActivity;
import com.zaldetec.mdcclient.ui.activity.PayyingBindVarActivity;
import com.zaldetec.mdcclient.ui.activity.SettingManagerActivity;
import com.zaldetec.mdcclient.ui.activity.UserMessageChangeActivity;
import com.zaldetec.mdcclient.ui.activity.UserPhotoChangeActivity;
import com.zaldetec.mdcclient.ui.activity.UserSeniorSettingActivity;
import com.zaldetec.stubserver.StubServer;
import com.zaldetec.stubserver.User;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Verification, trade password, payment methods and settings of the Mine tab. */
public class MineSecurityJobTest extends AppTestBase {

    @Test
    public void verificationPrimaryCheckThenSeniorCheck() {
        User u = newUser("13900200101", 1);
        u.bank_name = "招商银行";
        u.bank_card = "6225880137706868";
        u.bank_address = "深圳分行";
        logIn(u.mobile);
        // The hub is built through a controller so it can be paused and resumed later, which is
        // how its statuses are reloaded after the primary check.
        ActivityController<UserSeniorSettingActivity> hub = Robolectric.buildActivity(UserSeniorSettingActivity.class).setup();
        UserSeniorSettingActivity senior = hub.get();
        assertEquals("未认证", text(senior, R.id.identity_verification_status));
        assertEquals("未绑定", text(senior, R.id.pay_psd_status)); // no trade password: unbound, whatever the bank card
        // The bank fields set on the user are enough for the card row to read as bound.
        assertEquals("已绑定", text(senior, R.id.bank_car_status));
        click(senior, R.id.senior_msg_vars);
        // Until the primary check passes, the senior check is refused with an inline message
        // rather than a toast.
        assertEquals("请先进行初级认证", text(senior, R.id.player_wrong));

        click(senior, R.id.id_var);
        IdentityVerificationActivity id = open(IdentityVerificationActivity.class, nextStarted(senior));
        shadowOf(id.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // Each row holds a name, an ID number and the expected toast: a blank name, a
        // one-character name, a blank ID, and a 17-digit ID that is one short of 18.
        String[][] bad = {{"", "110101199001011234", "用户姓名不可为空"}, {"张", "110101199001011234", "用户姓名格式不正确"},
                {"张三", "", "用户身份证号码不可为空"}, {"张三", "11010119900101123", "用户身份证号码格式不正确"}};
        for (String[] b : bad) {
            type(id, R.id.name, b[0]);
            type(id, R.id.car_id, b[1]);
            click(id, R.id.user_var_btn);
            assertEquals(b[2], lastToast());
        }
        // The name field still holds 张三 from the last bad case, so only the ID is retyped.
        type(id, R.id.car_id, "110101199001011234");
        click(id, R.id.user_var_btn);
        waitUntil(id::isFinishing);
        assertEquals("初级认证成功", lastToast());
        // The server stores the submitted name as card_name.
        assertEquals("张三", u.card_name);

        hub.pause().resume();
        assertEquals("已通过", text(senior, R.id.identity_verification_status));
        // The 18-digit ID shows its first 14 digits and four asterisks, so its length stays 18.
        assertEquals("11010119900101****", text(open(IdentityVerificationActivity.class), R.id.car_id)); // masked, no digit lost
        shadowOf(senior.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA);
        click(senior, R.id.senior_msg_vars);
        // The server setting real_name to 3 is awaited before the status text, which follows it.
        waitUntil(() -> u.real_name == 3);
        waitUntil(() -> text(senior, R.id.senior_msg_status).equals("已通过"));
        assertEquals("实名认证成功", lastToast());
    }

    @Test
    public void tradePasswordSetChangedAndFound() {
        User u = newUser("13900200111", 1);
        u.real_name = 3;
        logIn(u.mobile);
        PayPsdSettingActivity set = open(PayPsdSettingActivity.class);
        assertEquals("交易密码设置", text(set, R.id.top_title));
        click(set, R.id.pay_set_code_send);
        // The code is read from the server's store by mobile and type 3 rather than from a
        // message.
        waitUntil(() -> server.store.lastCode(u.mobile, 3) != null);
        type(set, R.id.pay_set_code, server.store.lastCode(u.mobile, 3));
        type(set, R.id.pay_set_psd_content01, "112233");
        type(set, R.id.pay_set_psd_content02, "112234");
        click(set, R.id.pay_psd_set_submit);
        // 112234 against 112233 triggers the mismatch toast at once, with no wait.
        assertEquals("两次交易密码输入不一致", lastToast());
        type(set, R.id.pay_set_psd_content02, "112233");
        click(set, R.id.pay_psd_set_submit);
        waitUntil(set::isFinishing);
        // The server keeps the MD5 of the trade password, not the password itself.
        assertEquals(StubServer.md5("112233"), u.transaction);

        // With a trade password now stored, the same activity opens in change mode, with the
        // modify title.
        PayPsdSettingActivity change = open(PayPsdSettingActivity.class);
        assertEquals("交易密码修改", text(change, R.id.top_title));
        type(change, R.id.pay_psd_old, "999999");
        type(change, R.id.pay_update_psd_content01, "445566");
        type(change, R.id.pay_update_psd_content02, "445566");
        click(change, R.id.pay_psd_update_submit);
        // A wrong old password is refused by the server, so the toast is awaited rather than
        // asserted at once.
        waitUntil(() -> "交易密码错误".equals(lastToast()));
        type(change, R.id.pay_psd_old, "112233");
        click(change, R.id.pay_psd_update_submit);
        waitUntil(change::isFinishing);
        assertEquals(StubServer.md5("445566"), u.transaction);

        // The reset link is clicked on the change screen even though it has finished.
        click(change, R.id.find_pay_password);
        PayPasswordFindActivity find = open(PayPasswordFindActivity.class, nextStarted(change));
        click(find, R.id.pay_code_send);
        waitUntil(() -> server.store.lastCode(u.mobile, 6) != null);
        // The reset flow's code is looked up with type 6.
        type(find, R.id.pay_find_code, server.store.lastCode(u.mobile, 6));
        type(find, R.id.pay_psd_content01, "778899");
        type(find, R.id.pay_psd_content02, "778899");
        click(find, R.id.pay_psd_find_submit);
        waitUntil(find::isFinishing);
        assertEquals("用户交易密码重置成功", lastToast());
        assertEquals(StubServer.md5("778899"), u.transaction);
    }

    @Test
    public void bankCardBoundShownModifiedAndDeleted() {
        User u = newUser("13900200121", 1);
        u.real_name = 3;
        u.transaction = StubServer.md5("654321");
        logIn(u.mobile);
        UserSeniorSettingActivity senior = open(UserSeniorSettingActivity.class);
        click(senior, R.id.bank_car_bind);
        // Binding first opens the trade password check; its intent is kept so that verified can
        // open the check again with it.
        Intent toVerify = nextStarted(senior);
        PayPasswordVarActivity wrong = open(PayPasswordVarActivity.class, toVerify);
        type(wrong, R.id.pay_password, "111111");
        click(wrong, R.id.pay_psd_submit);
        waitUntil(() -> "交易密码错误".equals(lastToast()));
        // A fresh check opened with the same intent is passed with 654321, and whatever it starts
        // next opens the bind screen.
        PayyingBindVarActivity bind = open(PayyingBindVarActivity.class, verified(toVerify));
        assertEquals("银行卡绑定", text(bind, R.id.top_title));
        type(bind, R.id.bind_bank_name, "招商银行");
        // This number has the same length as the accepted one below and differs only in its last
        // digit, yet it is rejected.
        type(bind, R.id.bind_car_no, "6225880137706869");
        type(bind, R.id.bank_car_address, "深圳分行");
        click(bind, R.id.bind_car_submit);
        assertEquals("银行卡号格式不正确", lastToast());
        type(bind, R.id.bind_car_no, "6225880137706868");
        click(bind, R.id.bind_car_submit);
        // The app's cached user info is awaited first; by then the server field is set too.
        waitUntil(() -> "6225880137706868".equals(MDCApp.mdcApp.userInfoBean.getBank_card()));
        assertEquals("6225880137706868", u.bank_card);

        BankCardContentActivity card = open(BankCardContentActivity.class, verified(toVerify));
        assertEquals("招商银行", text(card, R.id.bank_name));
        assertEquals("6225880137706868", text(card, R.id.card_id));
        click(card, R.id.bank_card_content);
        click(card, R.id.card_update);
        // A card is now bound, so the bind screen opens with the modify title.
        bind = open(PayyingBindVarActivity.class, nextStarted(card));
        assertEquals("银行卡修改", text(bind, R.id.top_title));
        type(bind, R.id.bank_car_address, "深圳南山支行");
        click(bind, R.id.bind_car_submit);
        // Only the address is retyped; the edit is awaited on the server's bank_address.
        waitUntil(() -> "深圳南山支行".equals(u.bank_address));

        card = open(BankCardContentActivity.class, verified(toVerify));
        click(card, R.id.bank_card_content);
        click(card, R.id.card_del);
        click(card, R.id.submit);
        waitUntil(card::isFinishing);
        assertEquals("银行卡删除成功", lastToast());
        // After deletion the server holds the text "0" as the card number.
        assertEquals("0", u.bank_card);
    }

    @Test
    public void alipayQrPickedFromAlbumIsUploaded() throws Exception {
        User u = newUser("13900200131", 1);
        u.real_name = 3;
        u.transaction = StubServer.md5("654321");
        logIn(u.mobile);
        // The player_type extra on the intent handed to the password check is what the bind screen
        // opens in QR code mode with.
        PayyingBindVarActivity bind = open(PayyingBindVarActivity.class, verified(new Intent().putExtra("player_type", "alipay")));
        assertEquals("支付宝绑定", text(bind, R.id.top_title));
        click(bind, R.id.alipay_bind_submit);
        // Submitting before any image is picked is refused with a toast.
        assertEquals("您尚未选择二维码图片", lastToast());
        click(bind, R.id.alipay_code_upload);
        pickImage(bind, R.id.book);
        assertEquals(View.VISIBLE, bind.findViewById(R.id.alipay_code_show).getVisibility());
        click(bind, R.id.alipay_bind_submit);
        waitUntil(bind::isFinishing);
        assertEquals("二维码上传成功", lastToast());
        // The uploaded image is served from the server's img/ path.
        assertTrue(u.alipay.startsWith(server.url() + "img/"));
    }

    @Test
    public void settingsChangeAvatarAndSwitchFingerprint() throws Exception {
        User u = newUser("13900200141", 1);
        logIn(u.mobile);
        SettingManagerActivity settings = open(SettingManagerActivity.class);
        assertEquals("139****0141", text(settings, R.id.user_phone)); // the whole masked mobile
        click(settings, R.id.user_photo_layout);
        UserPhotoChangeActivity photo = open(UserPhotoChangeActivity.class, nextStarted(settings));
        click(photo, R.id.user_photo);
        pickImage(photo, R.id.comera);
        click(photo, R.id.photo_set);
        waitUntil(photo::isFinishing);
        assertEquals("用户头像设置成功", lastToast());
        assertTrue(u.avatar.startsWith(server.url() + "img/"));
        assertEquals(u.avatar, MDCApp.mdcApp.userInfoBean.getAvatar());

        // Turning fingerprint on asks for the login password; 654321 fails, and 123456 is the one
        // this test expects the new user to have.
        click(settings, R.id.fingerprint_status);
        type(settings, R.id.pay_psd, "654321");
        click(settings, R.id.sell_submit);
        waitUntil(() -> "登录密码错误".equals(lastToast()));
        type(settings, R.id.pay_psd, "123456");
        click(settings, R.id.sell_submit);
        // The server's is_fingerprint value is awaited as "2", then the toggle is checked for the
        // status_on image.
        waitUntil(() -> "2".equals(u.is_fingerprint));
        waitUntil(() -> "指纹状态更新成功".equals(lastToast()));
        assertEquals(R.mipmap.status_on, shadowOf(settings.findViewById(R.id.fingerprint_status).getBackground()).getCreatedFromResId());
    }

    @Test
    public void settingsChangePhoneAndLoginPassword() {
        User u = newUser("13900200151", 1);
        logIn(u.mobile);
        SettingManagerActivity settings = open(SettingManagerActivity.class);
        click(settings, R.id.user_tel_layout);
        // The phone row first shows a confirm step, whose submit starts the change screen.
        click(settings, R.id.submit);
        UserMessageChangeActivity phone = open(UserMessageChangeActivity.class, nextStarted(settings));
        assertEquals(u.mobile, text(phone, R.id.user_phone));
        click(phone, R.id.phone_old_code_send);
        waitUntil(() -> server.store.lastCode(u.mobile, 4) != null);
        // Ten digits fail the new-mobile format check, so no code is sent.
        type(phone, R.id.new_phone, "1390020015");
        click(phone, R.id.phone_new_code_send);
        assertEquals("新手机号格式不正确", lastToast());
        type(phone, R.id.new_phone, "13900200152");
        click(phone, R.id.phone_new_code_send);
        waitUntil(() -> server.store.lastCode("13900200152", 5) != null);
        // Both codes come from the store: type 4 for the old mobile and type 5 for the new one.
        type(phone, R.id.phone_old_code, server.store.lastCode(u.mobile, 4));
        type(phone, R.id.phone_new_code, server.store.lastCode("13900200152", 5));
        click(phone, R.id.phone_change_submit);
        waitUntil(() -> "13900200152".equals(u.mobile));
        waitUntil(phone::isFinishing);
        assertEquals("绑定手机号修改成功", lastToast());

        click(settings, R.id.login_psd_layout);
        UserMessageChangeActivity password = open(UserMessageChangeActivity.class, nextStarted(settings));
        type(password, R.id.login_psd, "123456");
        type(password, R.id.login_psd01, "abcdef");
        type(password, R.id.login_psd02, "abcdeg");
        click(password, R.id.login_psd_change_submit);
        assertEquals("两次输入新的登录密码不一致", lastToast());
        type(password, R.id.login_psd02, "abcdef");
        click(password, R.id.login_psd_change_submit);
        waitUntil(password::isFinishing);
        assertEquals(StubServer.md5("abcdef"), u.password);
        // After the login password changes, the stored Authorization is expected to be cleared.
        assertNull(BaseValue.Authorization);
    }

    /** Picks an image through the screen's own chooser and hands back a cropped 8x8 picture, as the album or camera and the cropper do. */
    private static void pickImage(Activity screen, int chooser) throws Exception {
        shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        click(screen, chooser);
        // The chooser's request is answered with a media content URI, after which the screen
        // starts a crop with an EXTRA_OUTPUT file.
        Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        Intent crop = shadowOf(screen).getNextStartedActivityForResult().intent;
        // No cropper runs, so its output file is written here as an 8x8 JPEG at quality 90.
        try (FileOutputStream out = new FileOutputStream(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath())) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The crop result carries no data; the image is in the file written above.
        shadowOf(screen).receiveResult(crop, Activity.RESULT_OK, null);
    }

    /** Opens the trade password check with its opener's intent, passes it with 654321 and returns the intent it starts. */
    private static Intent verified(Intent opener) {
        PayPasswordVarActivity verify = open(PayPasswordVarActivity.class, opener);
        type(verify, R.id.pay_password, "654321");
        click(verify, R.id.pay_psd_submit);
        // Waiting for the check to finish makes sure the password was accepted before the started
        // intent is read.
        waitUntil(verify::isFinishing);
        return nextStarted(verify);
    }

}
