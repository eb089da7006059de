package com.lorrinor.ledati.quiz;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.lorrinor.ledati.MyApplication;
import com.lorrinor.ledati.TestSupport;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;
import java.util.Scanner;

import common.util.AppPreferences;

import static com.lorrinor.ledati.TestSupport.call;
/** The stand-in server as the quiz tests use it: a logged-in user, paid orders, true/false rounds. */
final class QuizServer {
    static int phones;

    private QuizServer() {
    }


    /** A new user who has collected the first-gift ball (200 points), stored as the login stores it; returns the token. */
    static String login() throws Exception {
        String phone = "1370000" + String.format("%04d", ++phones);
        call("/user/getPhoneCode", "phone=" + phone);
        String code = call("/test/smsCode", "phone=" + phone).getString("data");
        String token = call("/user/userPhoneLogin", "phone=" + phone + "&code=" + code).getJSONObject("data").getString("token");
        String ball = call(MyApplication.unReceiveGradePath, "token=" + token).getJSONArray("data").getJSONObject(0).getString("id");
        int grade = call("/unReceiveGrade/receiveGrade", "token=" + token + "&receiveId=" + ball).getInt("data");
        AppPreferences.putString(MyApplication.appContext, "token", token);
        AppPreferences.putInt(MyApplication.appContext, "grade", grade);
        AppPreferences.putBoolean(MyApplication.appContext, "isLogin", true);
        return token;
    }

    /** The order number of an order string "out_trade_no=N&total_amount=A". */
    static String orderNumber(String order) {
        return order.substring("out_trade_no=".length(), order.indexOf('&'));
    }

    /** Buys three cards of a kind (prop 2 change, 3 add time) and has the payment notice credit them. */
    static void buyCards(String token, int propId) throws Exception {
        String order = call(MyApplication.alipayPropOrderPath, "token=" + token + "&propId=" + propId + "&payType=1").getString("data");
        call("/test/payNotify", "outTradeNo=" + orderNumber(order));
    }


    /** The stored answer (1 true, 0 false) of a question of the server's bank. */
    static int answerOf(String question) throws Exception {
        JSONArray bank = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/server/data.json")), StandardCharsets.UTF_8))
                .getJSONArray("questions");
        for (int i = 0; i < bank.length(); i++) {
            if (bank.getJSONArray(i).getString(1).equals(question)) {
                return bank.getJSONArray(i).getInt(2);
            }
        }
        throw new AssertionError("not in the bank: " + question);
    }

    /** Plays a free true/false round of ten right answers over HTTP. */
    static void playRound(String token) throws Exception {
        JSONObject reply = call(MyApplication.adPdStartQuePath, "token=" + token);
        int record = reply.getJSONObject("data").getInt("reId");
        for (int n = 0; n < 10; n++) {
            JSONObject question = reply.getJSONObject("data");
            reply = call(MyApplication.pdNextQuestionPath, "token=" + token + "&reId=" + record + "&questionId="
                    + question.getInt("queId") + "&answer=" + answerOf(question.getString("question")));
        }
    }
}
