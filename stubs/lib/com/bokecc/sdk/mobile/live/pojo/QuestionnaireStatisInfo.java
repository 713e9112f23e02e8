// Stand-in for the CC live SDK's QuestionnaireStatisInfo: a questionnaire's statistics, as the
// questionnaire service answers them (a JSON object).
package com.bokecc.sdk.mobile.live.pojo;

import org.json.JSONObject;

public class QuestionnaireStatisInfo {

    private final JSONObject data;

    public QuestionnaireStatisInfo(JSONObject data) {
        this.data = data;
    }
}
