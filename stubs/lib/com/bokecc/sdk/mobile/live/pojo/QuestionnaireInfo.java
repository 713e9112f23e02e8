// Stand-in for the CC live SDK's QuestionnaireInfo: a published questionnaire, as the
// questionnaire service answers it (a JSON object).
package com.bokecc.sdk.mobile.live.pojo;

import org.json.JSONObject;

public class QuestionnaireInfo {

    private final JSONObject data;

    public QuestionnaireInfo(JSONObject data) {
        this.data = data;
    }
}
