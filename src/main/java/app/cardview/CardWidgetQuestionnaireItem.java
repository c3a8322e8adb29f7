/*
 * Renders one yes/no question on a card: a caption with the question text, and a switch whose
 * state is kept in the questionnaire's form under the question's key. createView inflates the
 * layout and calls setupView, which binds the views, stores the question and listener, and sets
 * the switch from the saved answer or the question's default. Each later switch change writes the
 * new value into the form and then notifies the listener.
 */
package app.cardview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.TextView;

import app.R;
import app.model.Questionnaire;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.sysarel.customcomponents.switchbutton.FleetSwitchButton;

public class CardWidgetQuestionnaireItem extends FrameLayout implements CompoundButton.OnCheckedChangeListener, CardWidget {


    public interface Listener {
        void onChangedAnswer(CardWidgetQuestionnaireItem questionView);
    }


    public static CardWidgetQuestionnaireItem createView(Context context, Questionnaire.Question question, Listener listener) {
        CardWidgetQuestionnaireItem view = (CardWidgetQuestionnaireItem) LayoutInflater.from(context).inflate(R.layout.card_widget_questionnaire_item, null);
        view.setupView(question, listener);
        return view;
    }


    @BindView(R.id.caption_question)
    protected TextView captionQuestion;

    @BindView(R.id.input_answer)
    protected FleetSwitchButton inputAnswer;


    private Unbinder unbinder;
    private Listener listener;
    private Questionnaire.Question question;


    public CardWidgetQuestionnaireItem(Context context) {
        this(context, null);
    }

    public CardWidgetQuestionnaireItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    public Questionnaire getQuestionnaire() {
        return question.getQuestionnaire();
    }


    private void setupView(Questionnaire.Question question, Listener listener) {
        this.question = question;
        this.listener = listener;


        unbinder = ButterKnife.bind(this);


        captionQuestion.setText(question.getQuestionText());


        Questionnaire questionnaire = question.getQuestionnaire();

        // The change listener is attached before the initial value is set, so any change callback
        // raised by that setChecked already writes to the form and notifies the listener.
        inputAnswer.setOnCheckedChangeListener(this);

        // A saved entry takes precedence, so a saved false is kept; only a missing entry falls
        // back to the question's default.
        Boolean initAnswer = questionnaire.getForm().get(question.getKey());
        if (initAnswer == null) {
            initAnswer = question.getDefaultAnswer();
        }
        inputAnswer.setChecked(initAnswer);
    }


    private void applyAnswer(Questionnaire.Form form) {

        Boolean answerBool = inputAnswer.isChecked();
        // Written under the same key that setupView reads, so a recreated item shows the last
        // answer.
        form.put(question.getKey(), answerBool);
    }


    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

        // Without a listener the switch still toggles, but the answer is not written to the form.
        if (listener != null) {
            applyAnswer(question.getQuestionnaire().getForm());
            listener.onChangedAnswer(this);
        }
    }


    @Override
    public void onAttachedToCard() {
    }

    @Override
    public void onDetachedFromCard() {
    }


}
