/*
 * Holds one feedback entry and its reply on top of BaseBean; the question side is content and
 * messageTypeName, the reply side is the five answer fields.
 */
package com.evsalix.app.bean;

import com.evsalix.gamelib.bean.BaseBean;

public class FeedbackListInfo extends BaseBean {
    private String content;
    private String messageTypeName;
    /**
     * An int flag, not a boolean, and the class attaches no meaning to its values; answerContent,
     * answerTime and the two URLs are simply null or 0 when never set.
     */
    private int isAnswer;
    private String answerContent;
    /**
     * Kept as a raw long with no unit or formatting applied here.
     */
    private long answerTime;
    private String answerUrl;
    private String answerVideoUrl;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getMessageTypeName() {
        return messageTypeName;
    }

    public void setMessageTypeName(String messageTypeName) {
        this.messageTypeName = messageTypeName;
    }

    public int getIsAnswer() {
        return isAnswer;
    }

    public void setIsAnswer(int isAnswer) {
        this.isAnswer = isAnswer;
    }

    public String getAnswerContent() {
        return answerContent;
    }

    public void setAnswerContent(String answerContent) {
        this.answerContent = answerContent;
    }

    public long getAnswerTime() {
        return answerTime;
    }

    public void setAnswerTime(long answerTime) {
        this.answerTime = answerTime;
    }

    public String getAnswerUrl() {
        return answerUrl;
    }

    public void setAnswerUrl(String answerUrl) {
        this.answerUrl = answerUrl;
    }

    public String getAnswerVideoUrl() {
        return answerVideoUrl;
    }

    public void setAnswerVideoUrl(String answerVideoUrl) {
        this.answerVideoUrl = answerVideoUrl;
    }
}
