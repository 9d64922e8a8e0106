// Stand-in for Minecraft type net.minecraft.world.phys.shapes.CollisionContext: who asks for a shape (plain: nobody in particular).
package net.minecraft.world.phys.shapes;

public interface CollisionContext {
    CollisionContext EMPTY = new CollisionContext() {};

    static CollisionContext empty() { return EMPTY; }
}
