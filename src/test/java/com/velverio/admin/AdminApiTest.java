/*
 * Exercises the admin account and invitation sign-up endpoints end to end through MockMvc, relying
 * on ApiTest to wipe and reseed the database before each test. Admins and invitations are written
 * straight into the tables with JdbcTemplate, requests go out through send, get and check, and
 * results are read back both from the JSON replies and with SQL. The sign-up test pulls each
 * one-time code out of the mail captured by GreenMail, so it has to count mails in the order they
 * were sent. The last test inspects the scheduler and the cache manager instead of calling
 * endpoints.
 */
package com.velverio.admin;

import static org.assertj.core.api.Assertions.assertThat;
import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.emptyString;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.put;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.github.benmanes.caffeine.cache.Cache;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.velverio.admin.service.InvitationService;

import java.time.Duration;
import java.util.Base64;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cache.CacheManager;
import org.springframework.cache.caffeine.CaffeineCache;
import org.springframework.scheduling.config.CronTask;
import org.springframework.scheduling.config.ScheduledTaskHolder;
import org.springframework.security.crypto.bcrypt.BCryptPasswordEncoder;
import org.springframework.test.web.servlet.ResultActions;

class AdminApiTest extends ApiTest {

    /**
     * Called directly so the clean-up can be checked without waiting for its midnight schedule.
     */
    @Autowired
    private InvitationService invitationService;

    @Autowired
    private ScheduledTaskHolder scheduledTasks;

    @Autowired
    private CacheManager cacheManager;

    /**
     * Inserts with a fixed id so tests can name the admin in paths, and stores a bcrypt hash
     * because login and password change compare against one.
     */
    private void addAdmin(long id, String username, String email, String mobile, String password) {
        jdbc.update("INSERT INTO admin (id, username, email, mobile, password, fname) VALUES (?, ?, ?, ?, ?, 'Ann')",
                id, username, email, mobile, new BCryptPasswordEncoder().encode(password));
    }

    /**
     * POSTs with no body; the value to check rides in the query string of the path.
     */
    private ResultActions check(String path) throws Exception {
        return send(post("/api/admins/check/" + path), null);
    }

    @Test
    void availabilityChecksSeeTakenValuesAndEditChecksIgnoreTheAdminsOwnRow() throws Exception {
        addAdmin(1, "ann", "ann@x.test", "0701", "pw");
        addAdmin(2, "bob", "bob@x.test", "0702", "pw");
        get("/api/admins").andExpect(jsonPath("$[*].username").value(contains("ann", "bob")))
                .andExpect(jsonPath("$[*].password").value(contains("", "")));

        check("username?username=ann").andExpect(jsonPath("$.successful").value(false));
        check("mobile?mobile=0701").andExpect(jsonPath("$.successful").value(false));
        check("email?email=ann@x.test").andExpect(jsonPath("$.successful").value(false));
        check("username?username=cat").andExpect(jsonPath("$.successful").value(true));

        // Passing the owner's own id makes that admin's current values count as free.
        check("edit/username?id=1&username=ann").andExpect(jsonPath("$.successful").value(true));
        check("edit/mobile?id=1&mobile=0701").andExpect(jsonPath("$.successful").value(true));
        check("edit/email?id=1&email=ann@x.test").andExpect(jsonPath("$.successful").value(true));
        // Admin 2 asking for admin 1's values is refused, so the edit checks exclude only the row
        // with the given id.
        check("edit/username?id=2&username=ann").andExpect(jsonPath("$.successful").value(false));
        check("edit/mobile?id=2&mobile=0701").andExpect(jsonPath("$.successful").value(false));
        check("edit/email?id=2&email=ann@x.test").andExpect(jsonPath("$.successful").value(false));
    }

    @Test
    void loginChecksTheBcryptPasswordAndBlanksIt() throws Exception {
        addAdmin(1, "ann", "ann@x.test", "0701", "secret");
        // An unknown username gets its own message, distinct from the one for a wrong password.
        send(post("/api/admins/login"), "{\"username\":\"nobody\",\"password\":\"secret\"}")
                .andExpect(jsonPath("$.successful").value(false))
                .andExpect(jsonPath("$.message").value("Admin Does Not Exist"));
        send(post("/api/admins/login"), "{\"username\":\"ann\",\"password\":\"wrong\"}")
                .andExpect(jsonPath("$.successful").value(false))
                .andExpect(jsonPath("$.message").value("Password Is Incorrect"));
        // A correct login returns the admin with the password field emptied, not the stored hash.
        send(post("/api/admins/login"), "{\"username\":\"ann\",\"password\":\"secret\"}")
                .andExpect(jsonPath("$.successful").value(true))
                .andExpect(jsonPath("$.admin.id").value(1))
                .andExpect(jsonPath("$.admin.password").value(emptyString()));
    }

    @Test
    void passwordChangeNeedsTheOldPasswordAndProfileEditKeepsIt() throws Exception {
        addAdmin(1, "ann", "ann@x.test", "0701", "old");
        // The old password must match before the new one is set.
        send(put("/api/admins/pass/1?password=wrong&newPassword=new"), null)
                .andExpect(jsonPath("$.successful").value(false))
                .andExpect(jsonPath("$.message").value("Wrong Password"));
        send(put("/api/admins/pass/1?password=old&newPassword=new"), null)
                .andExpect(jsonPath("$.successful").value(true))
                .andExpect(jsonPath("$.admin.password").value(emptyString()));

        addAdmin(2, "bob", "bob@x.test", "0702", "pw");
        // Taking admin 2's email is refused with a message, and the SQL check after it shows
        // nothing was written.
        send(put("/api/admins/1"), "{\"username\":\"ann\",\"email\":\"bob@x.test\",\"mobile\":\"0701\"}")
                .andExpect(jsonPath("$.successful").value(false))
                .andExpect(jsonPath("$.message").value("Email Is Already In Use"));
        assertThat(jdbc.queryForObject("SELECT email FROM admin WHERE id = 1", String.class)).isEqualTo("ann@x.test");

        // The profile body carries no password, yet the login that follows with the new password
        // works, so a profile edit leaves the stored hash alone.
        send(put("/api/admins/1"), "{\"username\":\"annie\",\"email\":\"a2@x.test\",\"mobile\":\"0709\",\"fname\":\"Annie\","
                + "\"lname\":\"Lee\",\"address_line1\":\"1 Road\",\"address_line2\":\"Town\"}")
                .andExpect(jsonPath("$.successful").value(true))
                .andExpect(jsonPath("$.admin.fname").value("Annie"));
        assertThat(jdbc.queryForMap("SELECT username, email, mobile, lname, address_line1 FROM admin WHERE id = 1"))
                .containsValues("annie", "a2@x.test", "0709", "Lee", "1 Road");
        send(post("/api/admins/login"), "{\"username\":\"annie\",\"password\":\"new\"}")
                .andExpect(jsonPath("$.successful").value(true));
        send(put("/api/admins/pass/9?password=old&newPassword=new"), null)
                .andExpect(jsonPath("$.message").value("Admin Does Not Exist"));
    }

    /**
     * Writes an invitation that expires three days from now, with status and type found by name
     * through subqueries, and returns the code in URL-safe Base64, the form the register endpoint
     * takes as its token.
     */
    private String invite(String code, String status) {
        jdbc.update("INSERT INTO invitation (name, email, mobile, code, sent_date, expiration_date, invite_status_id, invite_type_id) "
                + "VALUES ('Ann', 'ann@x.test', '0701', ?, NOW(), NOW() + INTERVAL 3 DAY, "
                + "(SELECT id FROM invite_status WHERE status = ?), (SELECT id FROM invite_type WHERE type = 'staff'))", code, status);
        return Base64.getUrlEncoder().encodeToString(code.getBytes());
    }

    /** The OTP in the count-th mail sent. */
    private String mailedOtp(int count) throws Exception {
        // Waits up to five seconds until count mails have arrived in total, failing the test
        // otherwise.
        assertThat(greenMail.waitForIncomingEmail(5000, count)).isTrue();
        // Each digit sits in its own otp-digit element, so the digits are collected in the order
        // they appear in the body.
        Matcher digit = Pattern.compile("otp-digit\">(\\d)<").matcher(GreenMailUtil.getBody(greenMail.getReceivedMessages()[count - 1]));
        StringBuilder otp = new StringBuilder();
        while (digit.find()) {
            otp.append(digit.group(1));
        }
        return otp.toString();
    }

    @Test
    void invitedAdminSignsUpWithTheMailedOtpAndTheUsedInvitationIsCleanedUp() throws Exception {
        String token = invite("9f1c-staff-code", "pending");
        String form = "{\"username\":\"ann\",\"email\":\"ann@x.test\",\"mobile\":\"0701\",\"fname\":\"Ann\",\"password\":\"pw\"}";

        get("/api/auth/register?token=" + token)
                .andExpect(jsonPath("$.successful").value(true))
                .andExpect(jsonPath("$.message").value("staff Invited Successfully"));
        // Requesting an OTP with the form sends the code to the form's email address.
        send(post("/api/auth/otp"), form).andExpect(jsonPath("$.successful").value(true));
        String otp = mailedOtp(1);
        assertThat(otp).matches("\\d{6}");
        assertThat(greenMail.getReceivedMessages()[0].getAllRecipients()[0]).hasToString("ann@x.test");

        // Three wrong guesses use the OTP up
        String wrong = otp.equals("000000") ? "111111" : "000000";
        // The fourth entry is the mailed code itself; its refusal with the same message is what
        // shows the code is spent.
        for (String guess : new String[] {wrong, wrong, wrong, otp}) {
            send(post("/api/auth/register?otp=" + guess + "&token=" + token), form)
                    .andExpect(jsonPath("$.successful").value(false))
                    .andExpect(jsonPath("$.message").value("OTP Is Incorrect"));
        }
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM admin", Integer.class)).isZero();

        // A new OTP forgives a wrong guess; a mobile another admin has is refused before the OTP is used
        send(post("/api/auth/otp"), form).andExpect(jsonPath("$.successful").value(true));
        // The mailbox still holds the first mail, so the new code is in mail number two.
        otp = mailedOtp(2);
        wrong = otp.equals("000000") ? "111111" : "000000";
        // A single miss against the new code, which the later successful sign-up shows does not
        // spend it.
        send(post("/api/auth/register?otp=" + wrong + "&token=" + token), form)
                .andExpect(jsonPath("$.message").value("OTP Is Incorrect"));
        addAdmin(2, "bob", "bob@x.test", "0702", "pw");
        // The form changed to admin 2's mobile is refused with a message naming the mobile.
        send(post("/api/auth/register?otp=" + otp + "&token=" + token), form.replace("0701", "0702"))
                .andExpect(jsonPath("$.successful").value(false))
                .andExpect(jsonPath("$.message").value("Mobile Is Already In Use"));

        // The same mailed code still works after one miss and one refused form.
        send(post("/api/auth/register?otp=" + otp + "&token=" + token), form)
                .andExpect(jsonPath("$.successful").value(true));
        String hash = jdbc.queryForObject("SELECT password FROM admin WHERE username = 'ann'", String.class);
        assertThat(new BCryptPasswordEncoder().matches("pw", hash)).isTrue();
        // After sign-up the invitation is marked used, and the token no longer passes the register
        // check.
        assertThat(jdbc.queryForObject("SELECT s.status FROM invitation i JOIN invite_status s ON s.id = i.invite_status_id",
                String.class)).isEqualTo("used");
        get("/api/auth/register?token=" + token).andExpect(jsonPath("$.successful").value(false));

        // deleteExpiredInvites then removes the used invitation even though its expiry is days
        // away, and keeps the pending one.
        invite("still-pending", "pending");
        invitationService.deleteExpiredInvites();
        assertThat(jdbc.queryForList("SELECT code FROM invitation", String.class)).containsExactly("still-pending");
    }

    @Test
    void unknownOrNonPendingTokensAreRefused() throws Exception {
        String used = invite("used-code", "used");
        String unknown = Base64.getUrlEncoder().encodeToString("no-such-code".getBytes());
        String form = "{\"username\":\"ann\",\"email\":\"ann@x.test\",\"mobile\":\"0701\",\"password\":\"pw\"}";
        // Both kinds of token are refused the same way by the check and by the sign-up itself.
        for (String token : new String[] {used, unknown}) {
            get("/api/auth/register?token=" + token)
                    .andExpect(jsonPath("$.successful").value(false))
                    .andExpect(jsonPath("$.message").value("Invitation is Expired Or Invalid"));
            send(post("/api/auth/register?otp=123456&token=" + token), form)
                    .andExpect(jsonPath("$.successful").value(false))
                    .andExpect(jsonPath("$.message").value("Invitation is Expired Or Invalid"));
        }
        assertThat(jdbc.queryForObject("SELECT COUNT(*) FROM admin", Integer.class)).isZero();
    }

    @Test
    void cleanUpRunsAtMidnightAndOtpsLiveOneMinute() {
        // Spring cron has six fields starting with seconds, so 0 0 0 * * ? runs once a day at
        // midnight.
        assertThat(scheduledTasks.getScheduledTasks()).anySatisfy(task -> {
            assertThat(task.getTask()).isInstanceOf(CronTask.class);
            assertThat(((CronTask) task.getTask()).getExpression()).isEqualTo("0 0 0 * * ?");
            // The runnable's text names the target method, which ties this task to the invitation
            // clean-up.
            assertThat(task.getTask().getRunnable().toString()).contains("InvitationService.deleteExpiredInvites");
        });
        // otpCache is backed by Caffeine, whose native policy reports the write expiry, here one
        // minute.
        Cache<Object, Object> otps = ((CaffeineCache) cacheManager.getCache("otpCache")).getNativeCache();
        assertThat(otps.policy().expireAfterWrite().orElseThrow().getExpiresAfter()).isEqualTo(Duration.ofMinutes(1));
    }
}
