/*
 * Runs PFSolverMixin's injectors outside the game. getBlockStateAt and checkCollision each wrap
 * their call in a CallbackInfoReturnable named after the target method. They pass it, with the
 * call's arguments, to inject, which reflectively calls each PFSolverMixin method aimed at that
 * name, and then read the callback. The constructor registers the player in the static
 * Sable.HELPER as carried by a turned sub-level. Sub-level blocks share the one Level map with
 * world blocks and are stored at their local coordinates.
 */
package com.ixsanex.pfsable.mixin;

import com.ixsanex.pfsable.PFSable;
import com.ixsanex.pfsable.PFSableClient;
import dev.ryanhcode.sable.Sable;
import dev.ryanhcode.sable.companion.math.Pose3d;
import dev.ryanhcode.sable.sublevel.SubLevel;
import java.lang.reflect.Method;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.neoforged.bus.api.BusBuilder;
import org.joml.Quaterniond;
import org.joml.Vector3d;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/** Plays NeoForge, and PFSolver with PFSolverMixin merged in. */
public class Example extends PFSolverMixin {
    /** A quarter turn about Y: world block (100, 64, 20) holds local block (0, 0, 0). */
    static final Pose3d TURNED = new Pose3d(new Vector3d(100, 64, 21), new Quaterniond().rotateY(Math.PI / 2));
    static final VoxelShape FULL = new VoxelShape(new AABB(0, 0, 0, 1, 1, 1));
    /**
     * Foot box for a block position: centred in x and z, it straddles the block's top face from
     * 0.1 below to 0.1 above, so FOOT.move((100, 64, 20)) spans y 64.9 to 65.1.
     */
    static final AABB FOOT = new AABB(0.2, 0.9, 0.2, 0.8, 1.1, 0.8);
    final Level level = new Level();
    /**
     * Stands on top of world block (100, 64, 20), inside the sub-level's bounds.
     */
    final Entity player = new Entity(level, new Vec3(100.5, 65, 20.5));

    Example() {
        Sable.HELPER.carried.put(player, new SubLevel(TURNED, new AABB(99, 63, 19, 101, 66, 22)));
    }

    public BlockState getBlockStateAt(Entity entity, BlockPos pos) {
        // The plain world state is the default result, so it comes back unchanged unless an
        // injector sets another.
        CallbackInfoReturnable<BlockState> cir = new CallbackInfoReturnable<>("getBlockStateAt", true, entity.level().getBlockState(pos));
        inject(cir, entity, pos, cir);
        return cir.getReturnValue();
    }

    public boolean checkCollision(Level level, BlockState state, BlockPos pos, AABB collider) {
        CallbackInfoReturnable<Boolean> cir = new CallbackInfoReturnable<>("checkCollision", true);
        inject(cir, level, state, pos, collider, cir);
        VoxelShape shape = state.getCollisionShape(level, pos);
        // An injector's value counts only when it cancelled. Otherwise the block's own collision
        // box, moved to pos, must overlap the collider, and an empty shape never does. Example:
        // FULL at (100, 64, 20) spans y 64 to 65 and meets the foot's y 64.9 to 65.1.
        return cir.isCancelled() ? cir.getReturnValue() : !shape.isEmpty() && shape.bounds().move(pos).intersects(collider);
    }

    private void inject(CallbackInfoReturnable<?> cir, Object... args) {
        try {
            for (Method injector : PFSolverMixin.class.getDeclaredMethods()) {
                // Picks methods by the first target in their @Inject; args must follow the
                // injector's parameter order, with the callback last.
                if (injector.getAnnotation(Inject.class).method()[0].equals(cir.getId())) {
                    injector.setAccessible(true);
                    injector.invoke(this, args);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) {
        new PFSable(BusBuilder.builder().build());
        new PFSableClient();
        Example example = new Example();
        // The framed block sits at local (0, 0, 0) and shows stone; the second step, (101, 64,
        // 20), maps to local (0, 0, 1).
        example.level.put(new BlockPos(0, 0, 0), new BlockState("framed_block", FULL, FULL, new BlockState("stone", FULL, FULL, null)));
        for (BlockPos step : new BlockPos[] {new BlockPos(100, 64, 20), new BlockPos(101, 64, 20)}) {
            BlockState state = example.getBlockStateAt(example.player, step);
            System.out.println(step + ": " + state.name() + ", foot meets it: " + example.checkCollision(example.level, state, step, FOOT.move(step)));
        }
    }
}
