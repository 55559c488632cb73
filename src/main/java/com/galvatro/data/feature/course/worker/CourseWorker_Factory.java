/*
 * Dagger factory that builds CourseWorker with its no-argument constructor and then lets the
 * members injector fill its fields, so get returns a ready instance.
 */
package com.galvatro.data.feature.course.worker;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class CourseWorker_Factory implements Factory<CourseWorker> {
  private final MembersInjector<CourseWorker> membersInjector;

  public CourseWorker_Factory(MembersInjector<CourseWorker> membersInjector) {  
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public CourseWorker get() {  
    return createCourseWorker();
  }

  public CourseWorker createCourseWorker() {  
    CourseWorker instance = new CourseWorker();
    // Injection must follow construction; returning before this line would leave mJobManager null.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<CourseWorker> create(MembersInjector<CourseWorker> membersInjector) {  
    return new CourseWorker_Factory(membersInjector);
  }
}
