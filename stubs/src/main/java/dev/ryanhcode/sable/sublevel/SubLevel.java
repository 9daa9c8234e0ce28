package dev.ryanhcode.sable.sublevel;

import dev.ryanhcode.sable.companion.math.Pose3d;
import net.minecraft.world.phys.AABB;

/** Stand-in for Sable's sub-level: its pose and its bounds in the world. */
public record SubLevel(Pose3d logicalPose, AABB bounds) {
}
