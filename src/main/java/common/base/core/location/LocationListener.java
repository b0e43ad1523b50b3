package common.base.core.location;

import com.qianfanyun.base.entity.LocationResultEntity;

/** Told where the device is, or why it can't say. */
public interface LocationListener {
    /**
     * Called in place of locationSuccess; msg says why no place is known.
     */
    void locationError(String msg);

    void locationSuccess(LocationResultEntity locationResultEntity);
}
