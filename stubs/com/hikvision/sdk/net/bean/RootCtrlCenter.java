// Stand-in for the Hikvision VMS SDK's RootCtrlCenter bean (the root control centre; no member is read).
package com.hikvision.sdk.net.bean;

public class RootCtrlCenter {
}
