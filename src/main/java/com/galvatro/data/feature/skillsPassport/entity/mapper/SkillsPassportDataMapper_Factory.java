/*
 * Supplies SkillsPassportDataMapper for Dagger through a single enum constant; create always
 * returns that constant, while each get call builds a new mapper.
 */
package com.galvatro.data.feature.skillsPassport.entity.mapper;

import dagger.internal.Factory;

public enum SkillsPassportDataMapper_Factory implements Factory<SkillsPassportDataMapper> {
  INSTANCE;

  @Override
  public SkillsPassportDataMapper get() {
    return new SkillsPassportDataMapper();
  }

  public static Factory<SkillsPassportDataMapper> create() {
    return INSTANCE;
  }
}
