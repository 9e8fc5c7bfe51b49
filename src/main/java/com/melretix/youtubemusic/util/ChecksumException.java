package com.melretix.youtubemusic.util;

/**
 * 异常信息
 */

public class ChecksumException extends RuntimeException {
}
