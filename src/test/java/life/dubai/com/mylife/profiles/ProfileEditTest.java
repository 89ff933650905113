/*
 * Edits the logged-in user's profile through the edit screens and checks the results in three
 * places. These are the server's User record, the profile screen that opened the editor, and the
 * edit screen when opened again. pick() answers a single-choice dialog by index and confirms it.
 * The sub-screens (nickname, hobbies, job, signature, birthday) return to the edit screen when
 * finished. Other tests cover refused input, an unchanged save, and the older edit screens' sex
 * dialog and camera intent. They also check that another user's open profile is left alone, and
 * follow a new avatar from gallery pick through crop to upload and cache.
 */
package life.dubai.com.mylife.profiles;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.widget.DatePicker;
import android.widget.EditText;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;

import java.io.ByteArrayInputStream;
import java.io.File;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import life.dubai.com.mylife.R;
import life.dubai.com.mylife.ui.activity.BirthDayActivity;
import life.dubai.com.mylife.ui.activity.EditDataAcyivity;
import life.dubai.com.mylife.ui.activity.EditUserInfoActivity;
import life.dubai.com.mylife.ui.activity.EditUserInfoActivity2;
import life.dubai.com.mylife.ui.activity.NewPetNameActivity;
import life.dubai.com.mylife.ui.activity.SelectHobbyActivity;
import life.dubai.com.mylife.ui.activity.SelectJobActivity;
import life.dubai.com.mylife.ui.activity.SignatureActivity;
import life.dubai.com.mylife.ui.activity.UpdateHeaderActivity;
import life.dubai.com.mylife.ui.activity.UserInfoActivity;
import life.dubai.com.mylife.upload.request.FileProviderUtils;
import life.dubai.com.mylife.utils.CacheUtil;
import server.User;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

/** Editing my profile. */
public class ProfileEditTest extends ProfileAppTest {

    /** Picks an item of the picker dialog the screen opened and confirms it. */
    private static void pick(int index) {
        // Always takes the most recent AlertDialog, so the click that opens the picker must come
        // just before the call.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        org.robolectric.Shadows.shadowOf(dialog).clickOnItem(index);
        // Settling after the positive button lets the screen's handler apply the choice before the
        // next step.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    @Test
    public void editsReachTheServerAndShowAgain() {
        UserInfoActivity profile = myProfile("zhangsan");
        User me = user("zhangsan");
        click(profile, R.id.header);
        EditUserInfoActivity2 edit = next(profile, EditUserInfoActivity2.class);

        click(edit, R.id.ll_pet_name);
        NewPetNameActivity petName = next(edit, NewPetNameActivity.class);
        ((EditText) petName.findViewById(R.id.new_pet_name)).setText("小李");
        click(petName, R.id.finish);

        click(edit, R.id.ll_hobby);
        SelectHobbyActivity hobby = next(edit, SelectHobbyActivity.class);
        RecyclerView hobbies = (RecyclerView) hobby.findViewById(R.id.recycler_view);
        // Rows are found by their text. The profile starts with 音乐 and 美食, so tapping 影视 adds it
        // and tapping 美食 removes it. fond is written to the server on finish, before save_data, as
        // the id list "3,6".
        hobbies.getChildAt(rows(hobbies).indexOf("影视")).performClick();
        hobbies.getChildAt(rows(hobbies).indexOf("美食")).performClick();
        click(hobby, R.id.finish);
        assertEquals("3,6", me.fond);

        click(edit, R.id.ll_job);
        SelectJobActivity job = next(edit, SelectJobActivity.class);
        ((EditText) job.findViewById(R.id.input_edit_job)).setText("摄影师");
        click(job, R.id.finish);

        click(edit, R.id.ll_signature);
        SignatureActivity signature = next(edit, SignatureActivity.class);
        ((EditText) signature.findViewById(R.id.input_edit_sign)).setText("爱生活");
        click(signature, R.id.finish);

        click(edit, R.id.ll_age);
        BirthDayActivity birthday = next(edit, BirthDayActivity.class);
        click(birthday, R.id.age);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        DatePicker picker = date.getDatePicker();
        // The picker opens at the stored birthday. Months are zero-based, so 2 here is March: 10
        // March 1998.
        assertEquals(Arrays.asList(1998, 2, 10), Arrays.asList(picker.getYear(), picker.getMonth(), picker.getDayOfMonth()));
        Calendar eve = Calendar.getInstance();
        eve.add(Calendar.DAY_OF_MONTH, 1);
        // Picks tomorrow's date twenty years back. That twentieth birthday is one day away, so the
        // age shown is 19. The date is then changed to 25 January 2000, where month 0 is January.
        date.updateDate(eve.get(Calendar.YEAR) - 20, eve.get(Calendar.MONTH), eve.get(Calendar.DAY_OF_MONTH));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("19岁", text(birthday, R.id.age));
        click(birthday, R.id.age);
        date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(2000, 0, 25);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();

        click(edit, R.id.ll_stature);
        // Picker items are offsets from the start of the list. The height list starts at 145, so
        // item 35 is 180. The weight list starts at 20, so item 35 is 55.
        pick(180 - 145);
        click(edit, R.id.ll_weight);
        pick(55 - 20);
        click(edit, R.id.ll_emotion);
        pick(0);
        click(edit, R.id.ll_sex);
        pick(1);

        click(edit, R.id.save_data);
        assertEquals("成功更新资料", ShadowToast.getTextOfLatestToast());
        assertTrue(edit.isFinishing());
        Calendar now = Calendar.getInstance();
        // Age from 25 January 2000: subtract one while today's day of year is under 25. On 10
        // January of 2025 this gives 2025-2000-1 = 24.
        int age = now.get(Calendar.YEAR) - 2000 - (now.get(Calendar.DAY_OF_YEAR) < 25 ? 1 : 0);
        // Item 1 of the sex dialog is stored as sex 0. The constellation is the one that follows
        // from the chosen birthday.
        assertEquals(Arrays.asList("小李", 0, age, "水瓶座", 180, 55, "单身", "摄影师", "爱生活", "3,6"),
                Arrays.asList(me.petName, me.sex, me.age, me.constellation, me.height, me.weight,
                        me.emotional, me.occupation, me.signature, me.fond));

        // The profile that opened the editor shows the new name and signature without being
        // reopened.
        assertEquals("小李", text(profile, R.id.pet_name));
        assertEquals("爱生活", text(profile, R.id.tv_signature));
        List<String> data = ProfileTest.dataTab(profile);
        assertTrue(data.toString(), data.containsAll(Arrays.asList("单身", "180cm", "55kg", "水瓶座", "摄影师", "音乐", "影视")));

        click(profile, R.id.header);
        EditUserInfoActivity2 again = next(profile, EditUserInfoActivity2.class);
        // The hobby line joins two names with two spaces each, including after the last one.
        assertEquals(Arrays.asList("小李", "女", String.valueOf(age), "水瓶座", "180cm", "55kg", "单身", "摄影师", "爱生活", "音乐  影视  "),
                Arrays.asList(text(again, R.id.pet_name), text(again, R.id.sex), text(again, R.id.age),
                        text(again, R.id.constellation), text(again, R.id.stature), text(again, R.id.weight),
                        text(again, R.id.emotion), text(again, R.id.tv_job), text(again, R.id.signature),
                        text(again, R.id.tv_hobby)));
    }

    @Test
    public void theHobbyLineShowsThreeWithoutMoreAndNoneAsNotFilled() {
        UserInfoActivity profile = myProfile("zhangsan");
        click(profile, R.id.header);
        EditUserInfoActivity2 edit = next(profile, EditUserInfoActivity2.class);
        // The profile starts with two hobbies.
        assertEquals("音乐  美食  ", text(edit, R.id.tv_hobby));
        // First round: one tap adds a third hobby, and the line then has no trailing spaces.
        // Second round: tapping all three clears them, so the line shows the not-filled text and
        // fond becomes empty.
        for (String[] taps : new String[][] {{"影视"}, {"音乐", "影视", "美食"}}) {
            click(edit, R.id.ll_hobby);
            SelectHobbyActivity hobby = next(edit, SelectHobbyActivity.class);
            RecyclerView hobbies = (RecyclerView) hobby.findViewById(R.id.recycler_view);
            for (String tap : taps) {
                hobbies.getChildAt(rows(hobbies).indexOf(tap)).performClick();
            }
            click(hobby, R.id.finish);
            assertEquals(taps.length == 1 ? "音乐  影视  美食" : "未填写", text(edit, R.id.tv_hobby));
        }
        assertEquals("", user("zhangsan").fond);
    }

    @Test
    public void emptyOrInvalidEntriesAreRefusedAndAnUnchangedProfileIsNotSent() {
        UserInfoActivity profile = myProfile("zhangsan");
        click(profile, R.id.header);
        EditUserInfoActivity2 edit = next(profile, EditUserInfoActivity2.class);
        // Saving with nothing changed only shows the nothing-updated toast.
        click(edit, R.id.save_data);
        assertEquals("您未更新任何信息...", ShadowToast.getTextOfLatestToast());
        click(edit, R.id.ll_pet_name);
        NewPetNameActivity petName = next(edit, NewPetNameActivity.class);
        ((EditText) petName.findViewById(R.id.new_pet_name)).setText("小 李!");
        click(petName, R.id.finish);
        assertEquals("昵称不符合规则", ShadowToast.getTextOfLatestToast());
        click(edit, R.id.ll_job);
        SelectJobActivity job = next(edit, SelectJobActivity.class);
        ((EditText) job.findViewById(R.id.input_edit_job)).setText(" ");
        click(job, R.id.finish);
        assertEquals("请输入职业", ShadowToast.getTextOfLatestToast());
        assertEquals("张三", text(edit, R.id.pet_name));
        assertEquals("工程师", text(edit, R.id.tv_job));
    }

    /** Ticks the other sex in the screen's sex dialog and cancels; the sex the dialog ticks when opened again. */
    private static int sexAfterACancelledPick(Activity screen, int sex) {
        // Opens the sex dialog, ticks the other item and cancels, then reopens the dialog and
        // returns its checked position. Using 1 - sex to find the other item needs sex to be 0 or
        // 1.
        click(screen, R.id.tv_editdata_sex);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        shadowOf(dialog).clickOnItem(1 - sex);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        click(screen, R.id.tv_editdata_sex);
        return ShadowAlertDialog.getLatestAlertDialog().getListView().getCheckedItemPosition();
    }

    @Test
    public void theOlderEditScreensLoadMyDetailsKeepACancelledSexAndShareTheCameraFile() {
        grantStorageAndCamera();
        User me = loginAs("zhangsan");
        EditUserInfoActivity edit = start(EditUserInfoActivity.class);
        assertEquals("zhangsan", text(edit, R.id.tv_editdata_number));
        assertEquals(me.petName, text(edit, R.id.et_editdata_nickname));
        assertEquals(me.sex, sexAfterACancelledPick(edit, me.sex));

        EditDataAcyivity data = start(EditDataAcyivity.class);
        assertEquals(me.sex, sexAfterACancelledPick(data, me.sex));
        // Closes the dialog left open by the helper before opening the picture dialog.
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        click(data, R.id.rl_chagepicture);
        // Item 1 of the change-picture dialog starts the camera for result. Its output must be a
        // content Uri, with write permission granted.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent camera = shadowOf(data).getNextStartedActivityForResult().intent;
        assertEquals("content", ((Uri) camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getScheme());
        assertTrue((camera.getFlags() & Intent.FLAG_GRANT_WRITE_URI_PERMISSION) != 0);
    }

    @Test
    public void savingMyProfileLeavesAnotherUsersOpenProfileAlone() {
        // Saving my own profile while another user's profile is open must not change that
        // profile's name or job.
        UserInfoActivity profile = myProfile("zhangsan");
        UserInfoActivity lisi = ProfileTest.profileOf(2, "李四");
        click(profile, R.id.header);
        EditUserInfoActivity2 edit = next(profile, EditUserInfoActivity2.class);
        click(edit, R.id.ll_sex);
        pick(1);
        click(edit, R.id.save_data);
        assertEquals("成功更新资料", ShadowToast.getTextOfLatestToast());
        assertEquals("李四", text(lisi, R.id.pet_name));
        List<String> data = ProfileTest.dataTab(lisi);
        assertTrue(data.toString(), data.contains("设计师") && !data.contains("工程师"));
    }

    @Test
    public void aNewAvatarIsCroppedUploadedAndShown() {
        grantStorageAndCamera();
        UserInfoActivity profile = myProfile("zhangsan");
        User me = user("zhangsan");
        click(profile, R.id.header);
        EditUserInfoActivity2 edit = next(profile, EditUserInfoActivity2.class);
        click(edit, R.id.ll_header);
        UpdateHeaderActivity header = next(edit, UpdateHeaderActivity.class);
        click(header, R.id.save_data);
        // Saving before any picture is chosen is refused.
        assertEquals("未更换头像", ShadowToast.getTextOfLatestToast());

        click(header, R.id.gallery);
        ShadowActivity.IntentForResult gallery = shadowOf(header).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, gallery.intent.getAction());
        // The gallery answers with a media Uri, and the screen reacts by starting the crop intent.
        shadowOf(header).receiveResult(gallery.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        ShadowActivity.IntentForResult crop = shadowOf(header).getNextStartedActivityForResult();
        assertEquals("com.android.camera.action.CROP", crop.intent.getAction());
        // The cropper gets the output file through the FileProvider, with the right to write it.
        File out = new File("/mnt/sdcard/tupian_out.jpg");
        assertEquals(FileProviderUtils.uriFromFile(header, out), crop.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        assertTrue((crop.intent.getFlags() & Intent.FLAG_GRANT_WRITE_URI_PERMISSION) != 0);
        // The cropped result is served at the output file's Uri as a 120×90 PNG.
        shadowOf(header.getContentResolver()).registerInputStream(Uri.fromFile(out), new ByteArrayInputStream(png(120, 90)));
        shadowOf(header).receiveResult(crop.intent, Activity.RESULT_OK, new Intent());

        click(header, R.id.save_data);
        assertEquals("更换成功", ShadowToast.getTextOfLatestToast());
        assertTrue(header.isFinishing());
        assertTrue(me.headImg, me.headImg.startsWith("http://203.0.113.10:8080/image/"));
        // Stored images are keyed by the last path segment of headImg.
        byte[] stored = server.backend.store.images.get(me.headImg.substring(me.headImg.lastIndexOf('/') + 1));
        // The stored upload decodes 90 pixels wide, not the cropper's 120.
        assertEquals(90, BitmapFactory.decodeByteArray(stored, 0, stored.length).getWidth());
        // The new URL is also cached locally under the headImg key.
        assertEquals(me.headImg, CacheUtil.getString(header, "headImg", ""));
    }
}
