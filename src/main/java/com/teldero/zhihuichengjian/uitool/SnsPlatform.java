package com.teldero.zhihuichengjian.uitool;

/**
 * A platform shown on the share board, handed to ShareBoardlistener when it is chosen.
 */
public class SnsPlatform {
}
