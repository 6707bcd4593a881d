/*
 * Holds the explanation text found under data.explain, alongside the fields inherited from
 * CBaseResponse; data is null when the answer has no data object.
 */
package com.hospital.response;

import com.dorvolio.citycardcustomermanager.response.CBaseResponse;

/**
 * The registration explanation: an HTML fragment under data.explain.
 */
public class DesInfoResponse extends CBaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String explain;

        public String getExplain() {
            return explain;
        }
    }
}
