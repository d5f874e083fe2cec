// Stand-in for the Hikvision VMS SDK's SubResourceBody (the platform's XML answer with a list of resource nodes).
package com.hikvision.sdk.net.bean;

import java.util.List;

public class SubResourceBody {
    private int status;
    private Params params;

    public int getStatus() {
        return status;
    }

    public Params getParams() {
        return params;
    }

    public static class Params {
        private List<SubResourceNodeBean> nodeList;

        public List<SubResourceNodeBean> getNodeList() {
            return nodeList;
        }
    }
}
