/*
 * Pairs an overlay tag with its IGlOverlayLayer and an owner object. The layer is held only
 * through a WeakReference, so this overlay does not keep it reachable.
 */
package unnamed;

import com.amap.api.maps.interfaces.IGlOverlayLayer;
import com.amap.api.maps.model.BaseOverlay;

import java.lang.ref.WeakReference;

public final class LayerOverlay extends BaseOverlay {
    public WeakReference<IGlOverlayLayer> layerRef;
    public com.amap.api.col._3nl.eo owner;

    public LayerOverlay(IGlOverlayLayer overlay, com.amap.api.col._3nl.eo apiEntry, String tag) {
        super(tag);
        this.layerRef = new WeakReference<>(overlay);
        this.owner = apiEntry;
    }
}
