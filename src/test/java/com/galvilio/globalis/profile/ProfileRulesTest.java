/*
 * Checks, without the app's UI, the rules that profile and sign-in data follow: how a server
 * profile is normalised into UserSession.profile, which fields the edit-profile request sends, and
 * how the authentication request builds its payload and handles replies. A plain Application is
 * configured so the tests run without the app's own start-up.
 */
package com.galvilio.globalis.profile;

import static org.junit.Assert.*;

import android.app.Application;

import com.galvilio.globalis.misc.exceptions.InternalServerException;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import app.chat.UserSession;
import app.json.JsonPayload;
import app.profile.ProfileData;
import app.request.LocalAuthenticationRequest;
import app.request.LocalEditProfileRequest;
import app.socket.handlers.ProfileHandler;

/** The rules the profile and sign-in jobs rest on. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProfileRulesTest {
    /**
     * applyProfile writes into the profile held in UserSession.profile.
     */
    @Test
    public void serverProfileIsNormalised() throws Exception {
        // JsonPayload reads keys without quotes and strings in single quotes; the name is trimmed
        // from ' Jo ' to Jo.
        ProfileHandler.applyProfile(new JsonPayload("{gender:'neutral',birthDay:3,birthMonth:4,birthYear:1999,name:' Jo ',avatar:'http://a/1.jpg'}"));
        // p is kept across both calls, so the second applyProfile has to update the same object,
        // not replace it.
        ProfileData p = UserSession.profile;
        assertEquals(ProfileData.GENDER_NEUTRAL, p.gender);
        assertEquals("Jo", p.name);
        assertEquals(Short.valueOf((short) 1999), p.birthYear);
        // isSetUp, given null here, answers from the profile just applied: it has a name, a gender
        // and a full date.
        assertTrue(ProfileData.isSetUp(null));
        // Unknown gender, out-of-range or missing date parts and a missing avatar are cleared.
        ProfileHandler.applyProfile(new JsonPayload("{gender:'other',birthDay:0,birthMonth:13,name:null}"));
        assertEquals(ProfileData.GENDER_UNKNOWN, p.gender);
        assertNull(p.birthDay);
        assertNull(p.birthMonth);
        assertNull(p.birthYear);
        assertNull(p.name);
        assertNull(p.avatar);
        // With the name and date cleared, the profile no longer counts as set up.
        assertFalse(ProfileData.isSetUp(null));
    }

    /**
     * An empty avatar string is sent as avatar false, and the payload then has only that key even
     * though a gender was set.
     */
    @Test
    public void editProfilePayload() throws Exception {
        LocalEditProfileRequest avatar = new LocalEditProfileRequest();
        avatar.avatar = "";
        avatar.gender = "male";
        assertEquals("{\"avatar\":false}", avatar.buildPayload().toString());
        LocalEditProfileRequest profile = new LocalEditProfileRequest();
        profile.birthYear = 2001;
        // Only the fields that were set go into the profile object: a birth year alone sends no
        // name and no birthDay.
        JSONObject sent = profile.buildPayload().getJSONObject("profile");
        assertFalse(sent.has("name"));
        assertEquals(2001, sent.getInt("birthYear"));
        assertFalse(sent.has("birthDay"));
        // nameChanged makes the payload send name as an explicit null instead of leaving it out.
        profile.nameChanged = true;
        assertTrue(profile.buildPayload().getJSONObject("profile").isNull("name"));
    }

    /**
     * The code request sends the address but not the access code; the log-in request sends the
     * code and sets UserSession.loggedIn from the reply.
     */
    @Test
    public void authenticationPayloadAndReply() throws Exception {
        LocalAuthenticationRequest request = new LocalAuthenticationRequest();
        request.requestCode = true;
        request.setMethod("code");
        request.subMethod = "email";
        request.emailAddress = "a@b.c";
        request.accessCode = "123456";
        JSONObject sent = request.buildPayload();
        assertEquals("a@b.c", sent.getString("emailAddress"));
        assertFalse(sent.has("accessCode"));
        // A reply without the expected content is turned into an InternalServerException.
        assertThrows(InternalServerException.class, () -> request.handleResponse(new JsonPayload("{}")));
        // Changing the method to firebase clears subMethod.
        request.setMethod("firebase");
        assertNull(request.subMethod);

        LocalAuthenticationRequest logIn = new LocalAuthenticationRequest();
        logIn.logIn = true;
        logIn.accessCode = "123456";
        assertEquals("123456", logIn.buildPayload().getString("accessCode"));
        // A loggedIn false reply throws and leaves the session logged out; only loggedIn true logs
        // it in.
        assertThrows(InternalServerException.class, () -> logIn.handleResponse(new JsonPayload("{loggedIn:false}")));
        assertFalse(UserSession.loggedIn);
        logIn.handleResponse(new JsonPayload("{loggedIn:true}"));
        assertTrue(UserSession.loggedIn);
    }
}
