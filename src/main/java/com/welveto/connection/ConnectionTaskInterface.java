/*
 * Contract for a single HTTP request: its URL, settings map, response, error code, cancellation
 * and start time, plus shared constant codes and key names.
 */
package com.welveto.connection;

import java.util.HashMap;

public interface ConnectionTaskInterface {
    /**
     * Input-format codes and result-type codes are separate numbering schemes, so JSON is 1 in
     * both.
     */
    public static final int k_inputParamsJSON = 1;
    public static final int k_inputParamsURLEncoded = 0;
    public static final int k_resultTypeJSON = 1;
    public static final int k_resultTypeString = 0;
    public static final int k_resultTypeImage = 2;
    public static final String k_imageOriginalParam = "imageOriginalParam";
    public static final String k_imageProcessedParam = "imageProcessedParam";
    public static final String k_imageSaveToDiskParam = "imageSaveToDiskParam";
    public static final String k_resultDataParam = "resultDataParam";

    public String getURL();
    public HashMap<String, ?> getSettings();
    public Object getResponse();
    public int getErrorCode();
    /**
     * HTTPAsyncTask uses this to set the default error code when a delegate callback throws.
     */
    public void setErrorCode(int errorCode);
    public void cancelTask();
    public long getStartTime();
}
