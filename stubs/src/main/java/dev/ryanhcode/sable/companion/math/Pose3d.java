package dev.ryanhcode.sable.companion.math;

import net.minecraft.world.phys.Vec3;
import org.joml.Quaterniond;
import org.joml.Vector3d;

/** Stand-in for Sable's pose: a sub-level's position and orientation in the world. */
public record Pose3d(Vector3d position, Quaterniond orientation) {
    public Vec3 transformPositionInverse(Vec3 world) {
        Vector3d v = orientation.transformInverse(new Vector3d(world.x, world.y, world.z).sub(position));
        return new Vec3(v.x, v.y, v.z);
    }
}
