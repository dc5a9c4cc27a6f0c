// Stand-in for NeoForge's OnlyIn: marks side-only code (informative here).
package net.neoforged.api.distmarker;

public @interface OnlyIn {
	Dist value();
}
