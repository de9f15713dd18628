/*
 * Walks the sign-up path against a backend store shared by the class. It covers picking a sex,
 * registering with a code, filling the profile step with an avatar and survey, the real-person
 * photo that completes sign-up, and the later redo of that photo. Camera and gallery results are
 * supplied through AppDriver.photo, popups are confirmed through AppDriver.popup, and settle waits
 * for uploads and the screen change after them. Outcomes are read from the Store.User objects the
 * backend updates, the intents of the screens reached, preferences and the IM client.
 */
package com.tm.someone.view.activity.login;

import static com.tm.someone.AppDriver.click;
import static com.tm.someone.AppDriver.grant;
import static com.tm.someone.AppDriver.open;
import static com.tm.someone.AppDriver.popup;
import static com.tm.someone.AppDriver.tap;
import static com.tm.someone.AppDriver.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.tm.someone.AppDriver;
import com.tm.someone.R;
import com.tm.someone.logic.main.aActivity.MainActivity;
import com.tm.someone.utils.CommonUtils;

import android.support.v4.content.FileProvider;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Map;

import io.rong.imlib.RongIMClient;
import standin.backend.Backend;
import standin.backend.Store;

/** Registration, the profile step, the real-person photo and its redo. */
@RunWith(RobolectricTestRunner.class)
public class SignUpJobsTest {
    /**
     * Set once for the class; creates accounts and reports the codes it sent.
     */
    private static Store store;

    @BeforeClass
    public static void server() throws Exception {
        store = Backend.start().store();
    }

    @Before
    public void forgetFileRoots() throws Exception {
        // FileProvider keeps the roots it first saw; each test has its own external storage.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        // The field is private and static, so it is reached by reflection; if it cannot be found,
        // the setup throws and every test fails.
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /**
     * The wait bounds every settle in this class passes to AppDriver.settle.
     */
    private static Activity settle(Activity a) throws Exception {
        return AppDriver.settle(a, 2500, 15000);
    }

    /** Answers the camera the screen opened as the camera app would: the photo written, RESULT_OK. */
    private static void takePhoto(Activity a) throws Exception {
        // peek checks the started intent without taking it off the queue.
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(a).peekNextStartedActivityForResult().intent.getAction());
        AppDriver.photo(a, null, 40);
    }

    @Test
    public void registerAsWomanWithCodeOpensProfileStep() throws Exception {
        Activity sex = click(open(Change_Login_Activity.class, new Intent()), R.id.register_tv);
        assertEquals(Change_Sex_Activity.class, sex.getClass());
        // The sex screen's trait label changes once the girl icon is chosen.
        assertEquals("阳光", ((TextView) sex.findViewById(R.id.sex_1_tv)).getText().toString());
        click(sex, R.id.girl_iv);
        assertEquals("温柔", ((TextView) sex.findViewById(R.id.sex_1_tv)).getText().toString());
        // Tapping next shows a popup, and its add_friend_tv item confirms before the register
        // screen opens.
        tap(sex.findViewById(R.id.login_tv));
        popup(R.id.add_friend_tv).performClick();
        Activity register = settle(sex);
        assertEquals(Register_Activity.class, register.getClass());

        type(register, R.id.login_phone_edt, "13700000081");
        click(register, R.id.get_code_iv);
        type(register, R.id.code_edt, store.codeSentTo("13700000081"));
        type(register, R.id.login_code_edt, "pw81");
        Activity complete = click(register, R.id.login_tv);
        assertEquals(CompleteActivity.class, complete.getClass());
        // The chosen sex is passed on as 2 in the intent and stored as 2 by the backend.
        assertEquals(2, complete.getIntent().getIntExtra("sex", 0));
        assertEquals(2, store.byPhone("13700000081").sex);
        // Logging in with the password typed while registering shows it was stored.
        AppDriver.logIn(RuntimeEnvironment.getApplication(), "13700000081", "pw81");

        // The service desk has greeted the new account in the helper chat.
        io.rong.imkit.RongIM.connect(store.byPhone("13700000081").r_token, null);
        Activity main = AppDriver.main(0);
        android.widget.ListView rows = (android.widget.ListView) ((android.view.ViewGroup) main.findViewById(R.id.rong_content)).getChildAt(0);
        assertTrue(AppDriver.texts(rows.getChildAt(0)).containsAll(java.util.Arrays.asList("某人助手", "欢迎加入，有问题随时问我")));
    }

    @Test
    public void profileStepUploadsAvatarSendsSurveyAndOpensRealPersonCheck() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The account starts with an empty nickname, which the profile step fills.
        Store.User u = store.createUser("13700000082", "pw82", "", 1);
        AppDriver.logIn(app, "13700000082", "pw82");
        Activity complete = open(CompleteActivity.class, new Intent()
                .putExtra("sex", 1).putExtra("token", u.token).putExtra("r_token", u.r_token).putExtra("uuid", u.uuid + ""));
        type(complete, R.id.nick_name_edt, "小八");
        // Submitting without an avatar is refused with a toast.
        click(complete, R.id.login_tv);
        assertEquals("请上传头像", ShadowToast.getTextOfLatestToast());

        // The avatar picker needs storage permission and mounted external storage before
        // AppDriver.photo can answer it; settle waits for the upload.
        grant(Manifest.permission.READ_EXTERNAL_STORAGE);
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        tap(complete.findViewById(R.id.comple_iv));
        popup(R.id.login_tv).performClick();
        AppDriver.photo(complete, "avatar82.jpg", 40);
        settle(complete);

        // The birthday, stature and weight pickers are each confirmed with their defaults; the
        // stature default is expected to give 163cm.
        tap(complete.findViewById(R.id.birthday_layout));
        AppDriver.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), Button.class, "确定").performClick();
        tap(complete.findViewById(R.id.stature_layout));
        popup(R.id.ok_tv).performClick();
        tap(complete.findViewById(R.id.weight_layout));
        popup(R.id.ok_tv).performClick();
        // Submitting now shows a survey popup. Its text is filled and committed, which leads to
        // True_Verify_Activity, and the survey preference is expected to read "4".
        tap(complete.findViewById(R.id.login_tv));
        ((android.widget.EditText) popup(R.id.estmate_edt)).setText("很好用");
        popup(R.id.commit_tv).performClick();
        Activity verify = settle(complete);

        assertEquals(True_Verify_Activity.class, verify.getClass());
        assertEquals("4", CommonUtils.getStringPref(app, "survey"));
        String avatar = verify.getIntent().getStringExtra("header_img");
        // The path is passed as the message, so a failure shows the actual value.
        assertTrue(avatar, avatar.endsWith(".jpg"));
        assertEquals("163cm", verify.getIntent().getStringExtra("height"));
    }

    @Test
    public void realPersonPhotoCompletesSignUpAndConnectsIm() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Store.User u = store.createUser("13700000083", "pw83", "", 2);
        AppDriver.logIn(app, "13700000083", "pw83");
        // The extras mirror what the profile step passes on. The skip link is expected to stay
        // hidden.
        Activity verify = open(True_Verify_Activity.class, new Intent()
                .putExtra("sex", 2).putExtra("nick_name", "小九").putExtra("header_img", "http://img/h.jpg")
                .putExtra("birthday", "2000-01-02 ").putExtra("height", "163cm").putExtra("weight", "50kg")
                .putExtra("token", u.token).putExtra("r_token", u.r_token).putExtra("uuid", u.uuid + ""));
        assertEquals(View.GONE, verify.findViewById(R.id.tiaoguo_tv).getVisibility());
        grant(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The tap starts the camera, takePhoto answers it, and the popup's login_tv item confirms
        // the upload.
        tap(verify.findViewById(R.id.login_tv));
        takePhoto(verify);
        popup(R.id.login_tv).performClick();

        assertEquals(MainActivity.class, settle(verify).getClass());
        // Completion writes the nickname, clears is_register, sets is_real to 2, connects IM and
        // saves the token.
        assertEquals("小九", u.nick_name);
        assertEquals(0, u.is_register);
        assertEquals(2, u.is_real);
        assertEquals(u.userId(), RongIMClient.getInstance().getCurrentUserId());
        assertEquals(u.token, CommonUtils.getStringPref(app, "token"));
    }

    @Test
    public void redoRealPersonPhotoPutsItUnderReview() throws Exception {
        Store.User u = store.createUser("13700000084", "pw84", "小十", 2);
        AppDriver.logIn(RuntimeEnvironment.getApplication(), "13700000084", "pw84");
        // The redo screen needs camera and read permissions only.
        Activity redo = open(TwoTrueActivity.class, new Intent());
        grant(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        tap(redo.findViewById(R.id.login_tv));
        takePhoto(redo);
        popup(R.id.login_tv).performClick();
        assertEquals(MainActivity.class, settle(redo).getClass());
        // After the redo, is_real is expected to be 2.
        assertEquals(2, u.is_real);
    }
}
