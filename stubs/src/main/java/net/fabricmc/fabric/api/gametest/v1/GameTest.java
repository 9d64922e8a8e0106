// Stand-in for Fabric API type net.fabricmc.fabric.api.gametest.v1.GameTest: marks a game-test method.
package net.fabricmc.fabric.api.gametest.v1;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface GameTest {
    String structure() default "fabric-gametest-api-v1:empty";
    int maxTicks() default 100;
}
