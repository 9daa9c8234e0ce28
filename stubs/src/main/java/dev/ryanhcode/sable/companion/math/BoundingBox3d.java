/*
 * transformInverse writes the axis-aligned bounds of the box taken into the pose's local space.
 */
package dev.ryanhcode.sable.companion.math;

import net.minecraft.world.phys.AABB;
import org.joml.Matrix4d;
import org.joml.Vector3d;

/** Stand-in for Sable's mutable box. */
public final class BoundingBox3d {
    private final Vector3d min;
    private final Vector3d max;

    public BoundingBox3d(AABB box) {
        min = new Vector3d(box.minX(), box.minY(), box.minZ());
        max = new Vector3d(box.maxX(), box.maxY(), box.maxZ());
    }

    public BoundingBox3d transformInverse(Pose3d pose, BoundingBox3d dest) {
        new Matrix4d().translationRotate(pose.position(), pose.orientation()).invertAffine().transformAab(min, max, dest.min, dest.max);
        return dest;
    }

    public AABB toMojang() {
        return new AABB(min.x, min.y, min.z, max.x, max.y, max.z);
    }
}
