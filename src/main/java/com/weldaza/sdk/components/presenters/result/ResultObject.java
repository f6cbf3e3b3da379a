package com.weldaza.sdk.components.presenters.result;

/**
 * One row of the result list: a title on the left, its value on the right and an optional second
 * line under the value.
 */
public class ResultObject {

    private final String left;
    private final String right;
    private String rightBottom;

    public ResultObject(String left, String right) {
        this.left = left;
        this.right = right;
    }

    public String getLeft() {
        return left;
    }

    public String getRight() {
        return right;
    }

    public String getRightBottom() {
        return rightBottom;
    }

    public void setRightBottom(String rightBottom) {
        this.rightBottom = rightBottom;
    }
}
