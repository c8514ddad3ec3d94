package config;

// Empty marker interface for environment configuration.
public interface IEnvironmentConfig 	
{}
