/*
 * Picks a photo, crops it and uploads it as the avatar, then removes it again, checking the app
 * session, the served image and the server's user record. The picker result and the crop result
 * are both handed back to the profile by hand, because the test plays the part of the activities
 * that would return them.
 */
package com.galvilio.globalis.profile;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import com.galvilio.ahoy.R;
import com.galvilio.globalis.Driver;
import com.galvilio.globalis.activities.CropImageActivity;
import com.galvilio.globalis.activities.ProfileActivity;
import com.galvilio.globalis.home.Home;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import app.chat.UserSession;
import server.ReplacementServer;

/**
 * NATIVE graphics mode makes Bitmap drawing and PNG encoding produce real pixels, which the size
 * checks and the red-pixel check depend on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AvatarTest {
    /** A picked 300x200 photo is cropped square and uploaded as the avatar; removing it takes it away. */
    @Test
    public void changeThenRemoveAvatar() throws Exception {
        ReplacementServer server = Driver.server();
        Driver driver = new Driver();
        ProfileActivity profile = SetupWizardTest.openProfile(driver);
        // The photo is written to the app's cache directory so the picker result can point at it
        // with a file Uri.
        File photo = new File(profile.getCacheDir(), "photo.png");
        // At 300x200 the square crop has to trim the width, so the upload is expected to be
        // 200x200.
        Bitmap bitmap = Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(photo)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        profile.findViewById(R.id.avatarImageButton).performClick();
        Driver.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.choosePhotoButton).performClick();
        // The pick request is only recorded, not handled, so the test answers it itself with the
        // photo's Uri.
        Intent pick = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        driver.waitFor("the crop screen", () -> driver.current() instanceof CropImageActivity);
        CropImageActivity crop = (CropImageActivity) driver.current();
        crop.findViewById(R.id.cropButton).performClick();
        // Once the crop screen finishes and the profile is current again, its result is delivered
        // to the profile by hand.
        driver.waitFor("the crop to finish", () -> driver.current() == profile);
        shadowOf(profile).receiveResult(crop.getIntent(), shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        // The avatar is set only after the upload returns, so the test waits for it.
        driver.waitFor("the avatar", () -> UserSession.profile.avatar != null);
        Driver.idle();
        assertEquals(profile.getString(R.string.profile_edit_avatar_processed), Home.toast());
        // The avatar is a URL, and reading it back checks the size the server actually stores.
        BufferedImage avatar = ImageIO.read(new URL(UserSession.profile.avatar));
        assertEquals(200, avatar.getWidth());
        assertEquals(200, avatar.getHeight());
        // Driver.shows checks that the button has drawn the red image.
        driver.waitFor("the avatar shown", () -> Driver.shows(profile.findViewById(R.id.avatarImageButton), Color.RED));

        // Removing the avatar goes through the same dialog, using its delete button.
        profile.findViewById(R.id.avatarImageButton).performClick();
        Driver.idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.deletePhotoButton).performClick();
        driver.waitFor("no avatar", () -> UserSession.profile.avatar == null);
        Driver.idle();
        assertEquals(profile.getString(R.string.profile_edit_avatar_deleted), Home.toast());
        // The server must have cleared the avatar on its own user record, not only in the local
        // session.
        synchronized (server) {
            assertNull(server.users.get(UserSession.userIdentifier).avatar);
        }
    }
}
