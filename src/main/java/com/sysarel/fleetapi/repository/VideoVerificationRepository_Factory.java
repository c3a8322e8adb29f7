/*
 * Implements Dagger's Factory for VideoVerificationRepository: it keeps a VideoVerificationService
 * provider, and every get resolves a service and builds a repository through newInstance.
 */
package com.sysarel.fleetapi.repository;

import com.sysarel.fleetapi.service.VideoVerificationService;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VideoVerificationRepository_Factory implements Factory<VideoVerificationRepository> {
  /**
   * The service is not fetched at construction; lookup happens only inside get.
   */
  private final Provider<VideoVerificationService> videoVerificationServiceProvider;

  public VideoVerificationRepository_Factory(
      Provider<VideoVerificationService> videoVerificationServiceProvider) {
    this.videoVerificationServiceProvider = videoVerificationServiceProvider;
  }

  @Override
  public VideoVerificationRepository get() {
    // Each call produces a new repository rather than reusing one.
    return newInstance(videoVerificationServiceProvider.get());
  }

  public static VideoVerificationRepository_Factory create(
      Provider<VideoVerificationService> videoVerificationServiceProvider) {
    return new VideoVerificationRepository_Factory(videoVerificationServiceProvider);
  }

  /**
   * Usable on its own when a service instance already exists.
   */
  public static VideoVerificationRepository newInstance(
      VideoVerificationService videoVerificationService) {
    return new VideoVerificationRepository(videoVerificationService);
  }
}
