// Stand-in for the update library's settings (no registry here serves it). The stand-in downloads
// nothing itself, so these are only kept.
package model;

public class UpdateConfig {
    private boolean force;
    private boolean checkWifi;
    private boolean showNotification;
    private boolean showDownloadingToast;
    private int notifyImgRes;

    public boolean isForce() {
        return force;
    }

    public void setForce(boolean force) {
        this.force = force;
    }

    public void setCheckWifi(boolean checkWifi) {
        this.checkWifi = checkWifi;
    }

    public void setShowNotification(boolean showNotification) {
        this.showNotification = showNotification;
    }

    public void setShowDownloadingToast(boolean showDownloadingToast) {
        this.showDownloadingToast = showDownloadingToast;
    }

    public int getNotifyImgRes() {
        return notifyImgRes;
    }

    public void setNotifyImgRes(int notifyImgRes) {
        this.notifyImgRes = notifyImgRes;
    }
}
