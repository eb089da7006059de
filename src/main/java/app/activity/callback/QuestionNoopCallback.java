/*
 * An HttpCallback bound to SelectQuestionActivity whose onSuccess ignores the reply, so requests
 * sent with it cause no change on screen.
 */
package app.activity.callback;

import app.http.core.callback.HttpCallback;
import app.http.core.model.HttpResponse;

import com.lorrinor.ledati.home.activity.SelectQuestionActivity;

public class QuestionNoopCallback extends HttpCallback {
    public final SelectQuestionActivity activity;

    public QuestionNoopCallback(SelectQuestionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(HttpResponse<String> response) {

    }
}
