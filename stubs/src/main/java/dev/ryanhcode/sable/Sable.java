/*
 * Sub-levels and carried entities live in public collections that tests edit directly.
 */
package dev.ryanhcode.sable;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import dev.ryanhcode.sable.sublevel.SubLevel;
import net.minecraft.world.entity.Entity;

/** Stand-in for Sable's helper: its sub-levels and the sub-level that carries each entity. */
public final class Sable {
    public static final Sable HELPER = new Sable();
    public final List<SubLevel> subLevels = new ArrayList<>();
    public final Map<Entity, SubLevel> carried = new IdentityHashMap<>();

    public SubLevel getTrackingOrVehicleSubLevel(Entity entity) {
        return carried.get(entity);
    }

    public SubLevel getContaining(Entity entity) {
        return subLevels.stream().filter(s -> s.bounds().contains(entity.position())).findFirst().orElse(null);
    }
}
