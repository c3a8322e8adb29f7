/*
 * Wraps a MediaSessionManager.RemoteUserInfo as a UserKey. Both equals and hashCode delegate to
 * that info, so two keys wrapping equal infos match as map keys.
 */
package app.core;

import android.media.session.MediaSessionManager;

import java.util.Objects;

public final class RemoteUserKey implements UserKey {
    public final MediaSessionManager.RemoteUserInfo userInfo;

    /**
     * The arguments go to RemoteUserInfo in its order: package name, pid, uid.
     */
    public RemoteUserKey(String str, int i, int i2) {
        this.userInfo = new MediaSessionManager.RemoteUserInfo(str, i, i2);
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RemoteUserKey)) {
            return false;
        }
        return this.userInfo.equals(((RemoteUserKey) obj).userInfo);
    }

    @Override // java.lang.Object
    public int hashCode() {
        return Objects.hash(this.userInfo);
    }

    public RemoteUserKey(MediaSessionManager.RemoteUserInfo remoteUserInfo) {
        this.userInfo = remoteUserInfo;
    }
}
