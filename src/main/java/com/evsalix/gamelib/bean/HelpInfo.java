/*
 * Groups help questions under a type: an int id, a type name and a list of QuestionListBean
 * entries, each with a question, an answer, image and video URL strings, and an int hot value.
 */
package com.evsalix.gamelib.bean;

import java.io.Serializable;
import java.util.List;

public class HelpInfo extends BaseBean {
    private int typeId;
    private String typeName;
    /**
     * Null until set, and shared by reference with whoever passes or reads it.
     */
    private List<QuestionListBean> questionList;

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public List<QuestionListBean> getQuestionList() {
        return questionList;
    }

    public void setQuestionList(List<QuestionListBean> questionList) {
        this.questionList = questionList;
    }

    /**
     * Implements Serializable directly, so one question entry can be serialized without the
     * enclosing group; all its fields are Strings and an int.
     */
    public static class QuestionListBean implements Serializable {
        private String question;
        private String answer;
        private String answerImgUrl;
        private String answerVideoUrl;
        /**
         * Defaults to 0 when never set; this class applies no ordering or threshold to it.
         */
        private int hot;

        public String getQuestion() {
            return question;
        }

        public void setQuestion(String question) {
            this.question = question;
        }

        public String getAnswer() {
            return answer;
        }

        public void setAnswer(String answer) {
            this.answer = answer;
        }

        public String getAnswerImgUrl() {
            return answerImgUrl;
        }

        public void setAnswerImgUrl(String answerImgUrl) {
            this.answerImgUrl = answerImgUrl;
        }

        public String getAnswerVideoUrl() {
            return answerVideoUrl;
        }

        public void setAnswerVideoUrl(String answerVideoUrl) {
            this.answerVideoUrl = answerVideoUrl;
        }

        public int getHot() {
            return hot;
        }

        public void setHot(int hot) {
            this.hot = hot;
        }
    }
}
