package com.syderel.kkb;

/**
 * Answer type of API.barngpencariainterbaru, which no screen calls.
 */
public class Dtourllink {
}
