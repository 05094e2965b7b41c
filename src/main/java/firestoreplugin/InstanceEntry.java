package firestoreplugin;

public record InstanceEntry(String appName) {}
