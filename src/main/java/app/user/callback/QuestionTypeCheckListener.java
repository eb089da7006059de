/*
 * Maps the checked radio button on MakeQuestionActivity to selectedAnswerIndex: 0 for
 * probability_answer and 1 for xuanze_answer. Any other id leaves the index unchanged, and the
 * submit callbacks reset it to -1.
 */
package app.user.callback;

import android.widget.RadioGroup;

import com.lorrinor.ledati.R;
import com.lorrinor.ledati.user.activity.MakeQuestionActivity;

public class QuestionTypeCheckListener implements RadioGroup.OnCheckedChangeListener {
	private final MakeQuestionActivity activity;

	public QuestionTypeCheckListener(MakeQuestionActivity activity) {
		this.activity = activity;
	}


	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
			case R.id.probability_answer:
				activity.selectedAnswerIndex = 0;
				break;
			case R.id.xuanze_answer:
				activity.selectedAnswerIndex = 1;

				break;
		}
	}

}
