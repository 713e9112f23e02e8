// Stand-in for the CC live SDK's DWLiveListener: the room events the socket handlers deliver
// (only those they deliver).
package com.bokecc.sdk.mobile.live;

import com.bokecc.sdk.mobile.live.pojo.Answer;
import com.bokecc.sdk.mobile.live.pojo.Question;
import com.bokecc.sdk.mobile.live.pojo.QuestionnaireInfo;
import com.bokecc.sdk.mobile.live.pojo.QuestionnaireStatisInfo;

public interface DWLiveListener {

    void onPublishQuestion(String questionId);

    void onAnswer(Answer answer);

    void onQuestion(Question question);

    void onInformation(String message);

    void onQuestionnairePublish(QuestionnaireInfo info);

    void onQuestionnaireStop(String questionnaireId);

    void onQuestionnaireStatis(QuestionnaireStatisInfo statisInfo);

    void onExeternalQuestionnairePublish(String title, String externalUrl);
}
