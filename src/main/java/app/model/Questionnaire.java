/*
 * Holds a list of yes/no questions and a Form that maps each question key to the user's Boolean
 * answer. fromJSON parses through QuestionnaireDeserializer, which links every question back to
 * its questionnaire so a question can fall back to the shared defaultErrorText. Checks walk the
 * questions in list order against the form. A question without a correct answer always passes; any
 * other question needs a stored answer equal to its correct answer.
 */
package app.model;

import app.util.StringUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Questionnaire implements Serializable {

    private List<Question> questions = new ArrayList<>();
    private String defaultErrorText;
    /**
     * Gson builds the object through the implicit no-arg constructor, so this empty form is kept
     * when the JSON has no form key.
     */
    private Form form = new Form();

    public static Questionnaire fromJSON(JsonObject jsonObject) {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.registerTypeAdapter(Questionnaire.class, new QuestionnaireDeserializer());
        Gson gson = gsonBuilder.create();

        return gson.fromJson(jsonObject, Questionnaire.class);
    }


    public int getQuestionCount() {
        return questions.size();
    }

    public List<Question> getQuestions() {
        return questions;
    }

    public Form getForm() {
        return form;
    }

    public void resetForm() {
        form.clear();
    }


    /**
     * Stops at the first failing question; an empty question list counts as all valid.
     */
    public boolean isAllAnsweredValid() {
        for (Question question : questions) {
            if (!question.isValidAnswer(form.get(question.key))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns the error text of the first failing question that has one; otherwise
     * defaultErrorText if any question failed; otherwise null. Example: A passes, B fails without
     * text, C fails with text X, so the result is X. If only B fails, the result is
     * defaultErrorText.
     */
    public String getErrorRationale() {
        boolean allQuestionsAnsweredAndOk = true;
        for (Question question : questions) {
            if (!question.isValidAnswer(form.get(question.key))) {
                allQuestionsAnsweredAndOk = false;
                if (!StringUtils.isNullOrEmpty(question.errorText)) {
                    return question.errorText;
                }
            }
        }
        return allQuestionsAnsweredAndOk ? null : defaultErrorText;
    }

    public static class Form extends HashMap<String, Boolean> {}

    public static class QuestionnaireDeserializer implements JsonDeserializer<Questionnaire> {

        @Override
        public Questionnaire deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {

            // A plain Gson without this adapter does the field mapping, because deserializing the
            // same type through the context would come back into this method.
            Gson innerGson = new Gson();

            Questionnaire questionnaire = innerGson.fromJson(json, typeOfT);

            for (Question question : questionnaire.getQuestions()) {
                question.questionnaire = questionnaire;
            }

            return questionnaire;
        }
    }

    public static class Question implements Serializable {
        private String key;
        private String questionText;
        private String errorText;
        private Boolean correctAnswer;
        private Boolean defaultAnswer;

        /**
         * Back-reference that stays null until QuestionnaireDeserializer sets it.
         */
        private Questionnaire questionnaire;

        public String getKey() {
            return key;
        }


        public Boolean getCorrectAnswer() {
            return correctAnswer;
        }

        public Boolean getDefaultAnswer() {
            return defaultAnswer != null ? defaultAnswer : false;
        }

        public String getQuestionText() {
            return questionText;
        }

        public String getErrorRationale() {
            if (StringUtils.isNullOrEmpty(errorText)) {
                return questionnaire.defaultErrorText;
            }
            return errorText;
        }


        public Questionnaire getQuestionnaire() {
            return questionnaire;
        }

        public Questionnaire getQuestionnaireFromJson() {
            return questionnaire;
        }


        private boolean isRequired() {
            return this.correctAnswer != null;
        }

        /**
         * Example with correctAnswer TRUE: null gives false, FALSE gives false and TRUE gives
         * true. With correctAnswer null, every value passes.
         */
        private boolean isValidAnswer(Boolean value) {

            if (!isRequired()) {
                return true;
            }

            if (value == null) {
                return false;
            }

            return value.equals(this.getCorrectAnswer());
        }

    }

}
