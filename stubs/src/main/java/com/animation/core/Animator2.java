// Stand-in for the outside animation library's Animator (com.animation.core.Animator2).
package com.animation.core;

public class Animator2 {
}
