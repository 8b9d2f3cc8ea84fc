/*
 * Builds and sends MIME emails through Spring's JavaMailSender: free-form messages from an
 * EmailRequest, OTP messages and invitations. Each send creates a multipart message, adds " [Do
 * Not Reply]" to the subject, sends the body as HTML and sets a fixed reply-to address. A
 * MessagingException is printed and swallowed, so callers get no sign of that failure. The OTP and
 * invitation bodies come from private builders with inline styling. The sender defaults to the
 * configured mail username, and invitation links start with the configured admin base URL.
 */
package com.velverio.admin.service;

import com.velverio.admin.dto.EmailRequest;

import javax.mail.MessagingException;
import javax.mail.internet.MimeMessage;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.mail.javamail.JavaMailSender;
import org.springframework.mail.javamail.MimeMessageHelper;
import org.springframework.stereotype.Service;
import org.springframework.web.util.HtmlUtils;

@Service
public class EmailService {

    @Autowired
    private JavaMailSender mailSender;

    /**
     * Prefix for the registration link in invitations. The path is appended directly, so a
     * trailing slash here produces a double slash in the link.
     */
    @Value("${admin.base.url}")
    private String baseUrl;

    /**
     * Default From address, used when a request gives none and for every OTP and invitation email.
     */
    @Value("${spring.mail.username}")
    private String senderMail;


    public void sendEmail(EmailRequest emailRequest) {
        try {
            MimeMessage message = mailSender.createMimeMessage();
            // true asks for a multipart message, which MimeMessageHelper needs for alternative or
            // attached parts.
            MimeMessageHelper helper = new MimeMessageHelper(message, true);

            helper.setTo(emailRequest.getTo());
            helper.setSubject(emailRequest.getSubject() + " [Do Not Reply]");

            // The body is sent as HTML, so the appended "\n\n" renders as plain whitespace rather
            // than line breaks unless the body uses markup.
            helper.setText(emailRequest.getBody() + "\n\nPlease do not reply to this email.", true);



            // A null sender in the request falls back to senderMail; CC and BCC are set only when
            // present.
            if (emailRequest.getFrom() != null) {
                helper.setFrom(emailRequest.getFrom());
            }
            else {
                helper.setFrom(senderMail);
            }
            if (emailRequest.getCc() != null) {
                helper.setCc(emailRequest.getCc());
            }
            if (emailRequest.getBcc() != null) {
                helper.setBcc(emailRequest.getBcc());
            }
            // Replies go to a fixed address rather than to the sender.
            helper.setReplyTo("invalid-email@domain.com");
            mailSender.send(message);
        } catch (MessagingException e) {
            e.printStackTrace();
        }
    }


    /**
     * Sends the OTP as a styled HTML page. The expiry stated in the body is fixed text and is not
     * tied to any timer here.
     */
    public void sendOTPEmail(String email,String OTP) {
        try {
            String subject = "Registration OTP For New Admin";
            String body = generateHtmlBodyForOTP(OTP);

            MimeMessage message = mailSender.createMimeMessage();
            MimeMessageHelper helper = new MimeMessageHelper(message, true);

            helper.setTo(email);
            helper.setSubject(subject + " [Do Not Reply]");
            helper.setText(body, true);
            helper.setFrom(senderMail);
            helper.setReplyTo("do-not-reply@mailer.example");
            mailSender.send(message);
        } catch (MessagingException e) {
            e.printStackTrace();
        }
    }



    public void sendInvitationEmail(String name,String email, String code,String type,Long dayCount) {
        try {
            // The code is appended unencoded as the token query parameter of the registration
            // page.
            String url = baseUrl + "/auth/register?token=" + code;
            String subject = "You're invited to join our application!";

            // dayCount only appears in the text; which body is used depends on type.
            String body = generateEmailBody(name, url, type, dayCount);

            MimeMessage message = mailSender.createMimeMessage();
            MimeMessageHelper helper = new MimeMessageHelper(message, true);

            helper.setTo(email);
            helper.setSubject(subject + " [Do Not Reply]");
            helper.setText(body, true);
            helper.setFrom(senderMail);
            helper.setReplyTo("do-not-reply@mailer.example");

            mailSender.send(message);
        } catch (MessagingException e) {
            e.printStackTrace();
        }
    }


    private String generateHtmlBodyForOTP(String otp) {
        return "<!DOCTYPE html>\n" +
                "<html lang=\"en\">\n" +
                "<head>\n" +
                "    <meta charset=\"UTF-8\">\n" +
                "    <meta http-equiv=\"X-UA-Compatible\" content=\"IE=edge\">\n" +
                "    <meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\">\n" +
                "    <title>Email OTP</title>\n" +
                "    <style>\n" +
                "        .container {\n" +
                "            font-family: Arial, sans-serif;\n" +
                "            max-width: 600px;\n" +
                "            margin: 0 auto;\n" +
                "            padding: 20px;\n" +
                "            background-color: #f0f0f0;\n" +
                "            border-radius: 8px;\n" +
                "        }\n" +
                "        .otp {\n" +
                "            display: flex;\n" +
                "            justify-content: center;\n" +
                "            align-items: center;\n" +
                "            font-size: 24px;\n" +
                "            margin-top: 20px;\n" +
                "        }\n" +
                "        .otp-digit {\n" +
                "            width: 40px;\n" +
                "            height: 40px;\n" +
                "            text-align: center;\n" +
                "            line-height: 40px;\n" +
                "            border: 1px solid #ccc;\n" +
                "            margin-right: 8px;\n" +
                "            border-radius: 4px;\n" +
                "        }\n" +
                "    </style>\n" +
                "</head>\n" +
                "<body>\n" +
                "    <div class=\"container\">\n" +
                "        <h2>Registration OTP</h2>\n" +
                "        <p>Here is your OTP:</p>\n" +
                "        <div class=\"otp\">\n" +
                generateOtpDigitsHtml(otp) +
                "        </div>\n" +
                "        <p>Please use this OTP to proceed with your action. The OTP will expire in 1 minute</p>\n" +
                "    </div>\n" +
                "</body>\n" +
                "</html>";
    }

    /**
     * Renders one boxed div per character, so a six-character OTP gives six boxes in order and an
     * empty string gives none.
     */
    private String generateOtpDigitsHtml(String otp) {
        StringBuilder sb = new StringBuilder();
        for (char digit : otp.toCharArray()) {
            sb.append("            <div class=\"otp-digit\">").append(digit).append("</div>\n");
        }
        return sb.toString();
    }


    private String generateEmailBody(String name,String url,String type,Long dayCount) {
        // String.valueOf turns a null name or type into the text "null", and HtmlUtils escapes
        // markup characters so they show as text.
        String commonBody = "<div style=\"font-family: 'Roboto', 'Helvetica', 'Arial', sans-serif; padding: 20px; max-width: 600px; margin: auto;\">" +
                "<div style=\"text-align: center; padding: 10px 0;\"><h1 style=\"color: #1976d2;\">You're Invited!</h1></div>" +
                "<div style=\"border: 1px solid #e0e0e0; padding: 20px;\">" +
                "<p>Hello <strong>" + HtmlUtils.htmlEscape(String.valueOf(name)) + "</strong>,</p>" +
                "<p>You're invited to join our application as a <strong>" + HtmlUtils.htmlEscape(String.valueOf(type)) + "</strong>. This invitation will expire in <strong>" + dayCount + " day(s)</strong>.</p>";

        // Matching ignores case: "Staff" or "STAFF" get the registration link, and any other type
        // gets the app download link instead.
        if (type.equalsIgnoreCase("staff")) {
            return commonBody +
                    "<p>Please use the following link to register:</p>" +
                    "<div style=\"text-align: center; margin: 20px 0;\">" +
                    "<a href=\"" + HtmlUtils.htmlEscape(url) + "\" style=\"background-color: #1976d2; color: #ffffff; padding: 10px 20px; text-decoration: none; border-radius: 5px;\">Register Now</a>" +
                    "</div>" +
                    "<p style=\"color: #777777; font-size: 12px;\">Please do not reply to this email.</p>" +
                    "</div></div>";
        } else {
            return commonBody +


                    "<p>Please download our app from the link below and get registered:</p>" +
                    "<div style=\"text-align: center; margin: 20px 0;\">" +
                    "<a href=\"https://play.google.com/store/apps\" style=\"background-color: #1976d2; color: #ffffff; padding: 10px 20px; text-decoration: none; border-radius: 5px;\">Download App</a>" +
                    "</div>" +
                    "<p style=\"color: #777777; font-size: 12px;\">Please do not reply to this email.</p>" +
                    "</div></div>";
        }
    }
}
