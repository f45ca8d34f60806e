// Stand-in for the update library's dialog settings (no registry here serves it).
package model;

public class UiConfig {
    private String uiType;
    private String cancelBtnText = "取消";

    public void setUiType(String uiType) {
        this.uiType = uiType;
    }

    public void setCancelBtnText(String cancelBtnText) {
        this.cancelBtnText = cancelBtnText;
    }

    public String getCancelBtnText() {
        return cancelBtnText;
    }
}
